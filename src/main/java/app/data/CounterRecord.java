package app.data;

import b.d.d.e;
import b.d.d.g;
import b.d.d.i;
import b.d.d.k;
import b.d.d.p;
import b.d.d.q;

import java.io.IOException;

public final class CounterRecord extends i<CounterRecord, CounterRecord.Builder> implements CounterRecordOrBuilder {
    public static final CounterRecord defaultInstance = new CounterRecord();
    public static volatile p<CounterRecord> PARSER;
    public int bitField0_;
    public String backgroundColor_ = "";
    public String color_ = "";
    public long count_;
    public String icon_ = "";
    public String imagePath_ = "";
    public long lastUpdated_;
    /**
     * Starts as the shared list q.d. Case 106 swaps in the result of i.a whenever the list's b
     * flag is false, before adding to it.
     */
    public b.d.d.j.a_2<Label> labels_ = (b.d.d.j.a_2<Label>) (b.d.d.j.a_2) q.d;
    public int layout_;
    public String note_ = "";
    public String subtitle_ = "";
    public long timestamp_;
    public String title_ = "";
    public String widgetDate_ = "";

    public static final class Builder extends i.b_2<CounterRecord, Builder> implements CounterRecordOrBuilder {
        public Builder() {
            super(CounterRecord.defaultInstance);
        }
    }

    // Message operations, selected by the ordinal of the requested operation
    @Override
    public final Object a(i.j method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return defaultInstance;
            case 1:
                // merge the non-default values of another instance
                i.k visitor = (i.k) arg0;
                CounterRecord other = (CounterRecord) arg1;
                this.title_ = visitor.a(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.subtitle_ = visitor.a(!this.subtitle_.isEmpty(), this.subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                // Numbers use 0 as absent, just as strings use "". So a count, time or layout of 0
                // in other is passed with a false presence flag.
                this.count_ = visitor.a(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                this.note_ = visitor.a(!this.note_.isEmpty(), this.note_, !other.note_.isEmpty(), other.note_);
                this.timestamp_ = visitor.a(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.lastUpdated_ = visitor.a(this.lastUpdated_ != 0, this.lastUpdated_, other.lastUpdated_ != 0, other.lastUpdated_);
                this.color_ = visitor.a(!this.color_.isEmpty(), this.color_, !other.color_.isEmpty(), other.color_);
                this.icon_ = visitor.a(!this.icon_.isEmpty(), this.icon_, !other.icon_.isEmpty(), other.icon_);
                this.imagePath_ = visitor.a(!this.imagePath_.isEmpty(), this.imagePath_, !other.imagePath_.isEmpty(), other.imagePath_);
                this.backgroundColor_ = visitor.a(!this.backgroundColor_.isEmpty(), this.backgroundColor_, !other.backgroundColor_.isEmpty(), other.backgroundColor_);
                this.widgetDate_ = visitor.a(!this.widgetDate_.isEmpty(), this.widgetDate_, !other.widgetDate_.isEmpty(), other.widgetDate_);
                this.layout_ = visitor.a(this.layout_ != 0, this.layout_, other.layout_ != 0, other.layout_);
                this.labels_ = visitor.a(this.labels_, other.labels_);
                // bitField0_ is combined only when the visitor is i.i_2.a. For any other visitor
                // it is left unchanged.
                if (visitor == i.i_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case 2:
                // read fields from the stream until the end tag
                e input = (e) arg0;
                g extensionRegistry = (g) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is field number << 3 plus wire type. For example, 24 = field 3
                        // type 0 and 106 = field 13 type 2. Fields 1 to 12 are single values, and
                        // a repeated tag overwrites them. Field 13 appends one Label per
                        // occurrence.
                        int tag = input.i();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.title_ = input.h();
                                break;
                            case 18:
                                this.subtitle_ = input.h();
                                break;
                            case 24:
                                this.count_ = input.e();
                                break;
                            case 34:
                                this.note_ = input.h();
                                break;
                            case 40:
                                this.timestamp_ = input.e();
                                break;
                            case 48:
                                this.lastUpdated_ = input.e();
                                break;
                            case 58:
                                this.color_ = input.h();
                                break;
                            case 66:
                                this.icon_ = input.h();
                                break;
                            case 74:
                                this.imagePath_ = input.h();
                                break;
                            case 82:
                                this.backgroundColor_ = input.h();
                                break;
                            case 90:
                                this.widgetDate_ = input.h();
                                break;
                            case 96:
                                this.layout_ = input.d();
                                break;
                            case 106:
                                // Case 3 clears b. After that, the next label read goes into a
                                // fresh list from i.a rather than the current one.
                                if (!((b.d.d.c_2) this.labels_).b) {
                                    this.labels_ = i.a(this.labels_);
                                }
                                // Each label is read with Label's parser, taken from its default
                                // instance, and with the same extension registry.
                                this.labels_.add(input.a(Label.defaultInstance.c(), extensionRegistry));
                                break;
                            default:
                                // A false result from input.e(tag) ends reading at an unrecognised
                                // tag. A true result skips it and continues.
                                if (!input.e(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (k e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // IOExceptions are wrapped in k with the same message, so both paths throw
                        // a RuntimeException around k.
                        throw new RuntimeException(new k(e2.getMessage()));
                    }
                }
                break;
            case 3:
                ((b.d.d.c_2) this.labels_).b = false;
                return null;
            case 4:
                return new CounterRecord();
            case 5:
                return new CounterRecord.Builder();
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (CounterRecord.class) {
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
