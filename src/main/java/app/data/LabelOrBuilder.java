package app.data;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by the label and its builder. It adds no members.
 */
public interface LabelOrBuilder extends MessageLiteOrBuilder {
}
