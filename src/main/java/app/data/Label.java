package app.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with a single text field. The static block below runs makeImmutable() on the shared default instance
 * once, after it is constructed.
 */
public final class Label extends GeneratedMessageLite<Label, Label.Builder> implements LabelOrBuilder {
    public static final Label defaultInstance = new Label();
    /**
     * Created lazily under the class lock in case 7. The field is volatile so that the unlocked
     * first check sees a fully built parser.
     */
    public static volatile Parser<Label> PARSER;
    public String text_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Label, Builder> implements LabelOrBuilder {
        public Builder() {
            super(Label.defaultInstance);
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!text_.isEmpty())
            output.writeString(1, text_);
    }

    @Override
    public int getSerializedSize() {
        return text_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, text_);
    }

    // Message operations, selected by the ordinal of the requested operation
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                // merge the non-empty values of another instance
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Label other = (Label) arg1;
                // An empty string counts as absent, so a text explicitly set to "" is handled the
                // same as one never set.
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                return this;
            case 2:
                // read fields from the stream until the end tag
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2).
                            if (tag == 10) {
                                this.text_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // Any other tag keeps the loop going only while skipField(tag)
                            // returns true. A false result, or tag 0, stops reading.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // The IOException is wrapped in InvalidProtocolBufferException with the same
                        // message, so callers see a RuntimeException around it in both cases.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                break;
            case 3:
                return null;
            case 4:
                return new Label();
            case 5:
                return new Label.Builder();
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (Label.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    static {
        defaultInstance.makeImmutable();
    }
}
