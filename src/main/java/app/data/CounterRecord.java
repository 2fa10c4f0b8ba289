/*
 * Holds one counter's display data as a protobuf-lite message: several text fields, three 64-bit
 * number fields, a layout number and a repeated list of Label messages. writeTo and
 * getSerializedSize walk the same fields in the same field-number order, so the size reported
 * matches the bytes written. dynamicMethod handles the generic message operations: merging from
 * another instance, parsing from a CodedInputStream, freezing the label list, and creating
 * instances, builders and the shared parser. The static block freezes the shared default instance
 * when the class is initialised.
 */
package app.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CounterRecord extends GeneratedMessageLite<CounterRecord, CounterRecord.Builder> implements CounterRecordOrBuilder {
    /**
     * Shared empty instance returned by cases 0 and 6 and passed to every Builder; static
     * initialisers run in textual order, so it exists before the static block below freezes it.
     */
    public static final CounterRecord defaultInstance = new CounterRecord();
    /**
     * Created lazily by case 7 under double-checked locking; volatile lets a thread that skips the
     * synchronized block still see the fully built parser.
     */
    public static volatile Parser<CounterRecord> PARSER;
    /**
     * Only case 1 touches this, OR-ing in the other instance's bits; writeTo, getSerializedSize
     * and parsing leave it unchanged.
     */
    public int bitField0_;
    public String backgroundColor_ = "";
    public String color_ = "";
    /**
     * Encoded as an int64 varint, so a negative count costs ten bytes on the wire because
     * negatives are sign-extended to 64 bits.
     */
    public long count_;
    public String icon_ = "";
    public String imagePath_ = "";
    public long lastUpdated_;
    /**
     * Starts as the shared empty list. Case 106 swaps in a mutable copy whenever the list is not
     * modifiable, before adding to it.
     */
    public com.google.protobuf.Internal.ProtobufList<Label> labels_ = emptyProtobufList();
    /**
     * Field 12. A value of 0 is never written, so after a round trip a layout of 0 cannot be told
     * apart from an unset one.
     */
    public int layout_;
    public String note_ = "";
    public String subtitle_ = "";
    public long timestamp_;
    public String title_ = "";
    public String widgetDate_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<CounterRecord, Builder> implements CounterRecordOrBuilder {
        public Builder() {
            super(CounterRecord.defaultInstance);
        }
    }

    // Writes the fields that case 2 reads; fields at their default value are left out.
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Field numbers 1 to 13 here must stay in step with the tags parsed in case 2, where tag =
        // field number × 8 + wire type, and with getSerializedSize.
        if (!title_.isEmpty())
            output.writeString(1, title_);
        if (!subtitle_.isEmpty())
            output.writeString(2, subtitle_);
        if (count_ != 0)
            output.writeInt64(3, count_);
        if (!note_.isEmpty())
            output.writeString(4, note_);
        if (timestamp_ != 0)
            output.writeInt64(5, timestamp_);
        if (lastUpdated_ != 0)
            output.writeInt64(6, lastUpdated_);
        if (!color_.isEmpty())
            output.writeString(7, color_);
        if (!icon_.isEmpty())
            output.writeString(8, icon_);
        if (!imagePath_.isEmpty())
            output.writeString(9, imagePath_);
        if (!backgroundColor_.isEmpty())
            output.writeString(10, backgroundColor_);
        if (!widgetDate_.isEmpty())
            output.writeString(11, widgetDate_);
        if (layout_ != 0)
            output.writeInt32(12, layout_);
        // Each label becomes its own field-13 entry, so an empty list writes nothing and
        // duplicates are written in list order.
        for (Label label : labels_)
            output.writeMessage(13, label);
    }

    @Override
    public int getSerializedSize() {
        // Adding a field to writeTo without adding it here would make buffers sized from this
        // result too small or too large.
        int size = 0;
        if (!title_.isEmpty())
            size += CodedOutputStream.computeStringSize(1, title_);
        if (!subtitle_.isEmpty())
            size += CodedOutputStream.computeStringSize(2, subtitle_);
        // Example: count_ = 300 costs 3 bytes, 1 for tag 24 and 2 for the varint 300.
        if (count_ != 0)
            size += CodedOutputStream.computeInt64Size(3, count_);
        if (!note_.isEmpty())
            size += CodedOutputStream.computeStringSize(4, note_);
        if (timestamp_ != 0)
            size += CodedOutputStream.computeInt64Size(5, timestamp_);
        if (lastUpdated_ != 0)
            size += CodedOutputStream.computeInt64Size(6, lastUpdated_);
        if (!color_.isEmpty())
            size += CodedOutputStream.computeStringSize(7, color_);
        if (!icon_.isEmpty())
            size += CodedOutputStream.computeStringSize(8, icon_);
        if (!imagePath_.isEmpty())
            size += CodedOutputStream.computeStringSize(9, imagePath_);
        if (!backgroundColor_.isEmpty())
            size += CodedOutputStream.computeStringSize(10, backgroundColor_);
        if (!widgetDate_.isEmpty())
            size += CodedOutputStream.computeStringSize(11, widgetDate_);
        if (layout_ != 0)
            size += CodedOutputStream.computeInt32Size(12, layout_);
        // Includes the tag, the length prefix and the label's own size; an empty Label still costs
        // 2 bytes, tag 106 plus a zero length.
        for (Label label : labels_)
            size += CodedOutputStream.computeMessageSize(13, label);
        return size;
    }

    // Message operations, selected by the ordinal of the requested operation
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Case numbers follow the order of the library's MethodToInvoke enum. Cases 2 and 6 fall
        // out of the switch and return defaultInstance at the end.
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                // merge the non-default values of another instance
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CounterRecord other = (CounterRecord) arg1;
                // The visitor chooses between the two values using the two presence flags; for
                // example this.title_ "A" and other.title_ "" pass true and false.
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.subtitle_ = visitor.visitString(!this.subtitle_.isEmpty(), this.subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                this.count_ = visitor.visitLong(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                this.note_ = visitor.visitString(!this.note_.isEmpty(), this.note_, !other.note_.isEmpty(), other.note_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.lastUpdated_ = visitor.visitLong(this.lastUpdated_ != 0, this.lastUpdated_, other.lastUpdated_ != 0, other.lastUpdated_);
                this.color_ = visitor.visitString(!this.color_.isEmpty(), this.color_, !other.color_.isEmpty(), other.color_);
                this.icon_ = visitor.visitString(!this.icon_.isEmpty(), this.icon_, !other.icon_.isEmpty(), other.icon_);
                this.imagePath_ = visitor.visitString(!this.imagePath_.isEmpty(), this.imagePath_, !other.imagePath_.isEmpty(), other.imagePath_);
                this.backgroundColor_ = visitor.visitString(!this.backgroundColor_.isEmpty(), this.backgroundColor_, !other.backgroundColor_.isEmpty(), other.backgroundColor_);
                this.widgetDate_ = visitor.visitString(!this.widgetDate_.isEmpty(), this.widgetDate_, !other.widgetDate_.isEmpty(), other.widgetDate_);
                this.layout_ = visitor.visitInt(this.layout_ != 0, this.layout_, other.layout_ != 0, other.layout_);
                // Which list is kept, or how the two are combined, is up to the visitor, so
                // labels_ may end up pointing at a different list object.
                this.labels_ = visitor.visitList(this.labels_, other.labels_);
                // bitField0_ is combined only when the visitor is MergeFromVisitor.INSTANCE. For any other visitor
                // it is left unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case 2:
                // read fields from the stream until the end tag
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 when the input or the current limit is exhausted,
                        // which is what case 0 below treats as the end.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Example: 10 is field 1 × 8 + wire type 2 (length-delimited); 24
                            // below is field 3 × 8 + wire type 0 (varint).
                            case 10:
                                // Invalid UTF-8 makes this throw InvalidProtocolBufferException,
                                // which the catch below rethrows unchecked.
                                this.title_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.subtitle_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                // A scalar tag that appears twice simply overwrites, so the last
                                // value in the stream wins.
                                this.count_ = input.readInt64();
                                break;
                            case 34:
                                this.note_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                this.timestamp_ = input.readInt64();
                                break;
                            case 48:
                                this.lastUpdated_ = input.readInt64();
                                break;
                            case 58:
                                this.color_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.icon_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.imagePath_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.backgroundColor_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.widgetDate_ = input.readStringRequireUtf8();
                                break;
                            case 96:
                                this.layout_ = input.readInt32();
                                break;
                            // 106 is field 13 × 8 + wire type 2; each occurrence appends one
                            // label.
                            case 106:
                                // Case 3 makes the list immutable. After that, the next label
                                // read goes into a fresh mutable copy rather than the current one.
                                if (!this.labels_.isModifiable()) {
                                    this.labels_ = mutableCopy(this.labels_);
                                }
                                // The nested Label is parsed with Label's own parser inside its
                                // length prefix, sharing this stream's extension registry.
                                this.labels_.add(input.readMessage(Label.defaultInstance.getParserForType(), extensionRegistry));
                                break;
                            default:
                                // A false result from skipField(tag) ends reading at an
                                // unrecognised tag. A true result skips it and continues.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapping in an unchecked exception lets the failure leave dynamicMethod,
                        // which declares no checked exceptions.
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // IOExceptions are wrapped in InvalidProtocolBufferException with the same
                        // message, so both paths throw a RuntimeException around it.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                break;
            case 3:
                // Only the list needs freezing; the string and number fields are already immutable
                // values.
                this.labels_.makeImmutable();
                return null;
            case 4:
                // Fresh instance with every field at its default and the shared empty label list.
                return new CounterRecord();
            case 5:
                return new CounterRecord.Builder();
            case 6:
                break;
            case 7:
                // The first check avoids taking the lock once PARSER is set; the second stops two
                // threads that both saw null from each creating one.
                if (PARSER == null) {
                    synchronized (CounterRecord.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                // Any ordinal above 7 is rejected.
                throw new UnsupportedOperationException();
        }
        // Reached by case 2 after parsing ends and by case 6.
        return defaultInstance;
    }

    static {
        defaultInstance.makeImmutable();
    }
}
