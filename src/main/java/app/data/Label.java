package app.data;

import b.d.d.e;
import b.d.d.g;
import b.d.d.i;
import b.d.d.k;
import b.d.d.p;

import java.io.IOException;

/**
 * Message with a single text field. The static block below runs d() on the shared default instance
 * once, after it is constructed.
 */
public final class Label extends i<Label, Label.Builder> implements LabelOrBuilder {
    public static final Label defaultInstance = new Label();
    /**
     * Created lazily under the class lock in case 7. The field is volatile so that the unlocked
     * first check sees a fully built parser.
     */
    public static volatile p<Label> PARSER;
    public String text_ = "";

    public static final class Builder extends i.b_2<Label, Builder> implements LabelOrBuilder {
        public Builder() {
            super(Label.defaultInstance);
        }
    }

    // Message operations, selected by the ordinal of the requested operation
    @Override
    public final Object a(i.j method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                // merge the non-empty values of another instance
                i.k visitor = (i.k) arg0;
                Label other = (Label) arg1;
                // An empty string counts as absent, so a text explicitly set to "" is handled the
                // same as one never set.
                this.text_ = visitor.a(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                return this;
            case 2:
                // read fields from the stream until the end tag
                e input = (e) arg0;
                g extensionRegistry = (g) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.i();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2).
                            if (tag == 10) {
                                this.text_ = input.h();
                                continue;
                            }
                            // Any other tag keeps the loop going only while input.e(tag) returns
                            // true. A false result, or tag 0, stops reading.
                            if (input.e(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (k e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // The IOException is wrapped in k with the same message, so callers see a
                        // RuntimeException around k in both cases.
                        throw new RuntimeException(new k(e2.getMessage()));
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
                            PARSER = new i.c_2<>(defaultInstance);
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
        defaultInstance.d();
    }
}
