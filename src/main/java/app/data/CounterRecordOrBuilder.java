/*
 * Marker interface shared by CounterRecord and its Builder; declares no accessors.
 */
package app.data;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CounterRecordOrBuilder extends MessageLiteOrBuilder {
}
