package app.data;

import b.d.d.o;

/**
 * Shared by the record and its builder. It adds no members.
 */
public interface CounterRecordOrBuilder extends o {
}
