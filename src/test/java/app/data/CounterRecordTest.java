/*
 * Checks the counter record and label messages against bytes built by hand with CodedOutputStream.
 * The bytes helper runs a Writer lambda into a byte array, each test parses those bytes with the
 * default instance's parser, and the assertions read the parsed fields directly. The tests cover a
 * round trip through toByteArray, unknown field numbers being skipped on parse, and merging two
 * records through a builder.
 */
package app.data;

import static org.junit.Assert.*;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class CounterRecordTest {

    /**
     * Builds a label by setting its text field directly, so writeMessage can embed it as field 13
     * without a builder.
     */
    private static Label label(String text) {
        Label label = new Label();
        label.text_ = text;
        return label;
    }

    @Test
    public void writtenRecordParsesBackWithItsLabels() throws Exception {
        // Field numbers as the parser reads them: 1 is the title, 3 the count, 12 the layout and
        // 13 the repeated labels. The record is then written out and parsed again, so a field lost
        // in serialising fails here.
        CounterRecord record = CounterRecord.defaultInstance.getParserForType().parseFrom(bytes(out -> {
            out.writeString(1, "Morning");
            out.writeInt64(3, 33);
            out.writeInt32(12, 7);
            out.writeMessage(13, label("a"));
            out.writeMessage(13, label("b"));
        }));
        CounterRecord again = CounterRecord.defaultInstance.getParserForType().parseFrom(record.toByteArray());
        assertEquals("Morning", again.title_);
        assertEquals(33, again.count_);
        assertEquals(7, again.layout_);
        // Two writes of field 13 give two list entries in write order, so index 1 holds "b".
        assertEquals(2, again.labels_.size());
        assertEquals("b", again.labels_.get(1).text_);
    }

    @Test
    public void labelParsesFromBytesSkippingUnknownFields() throws Exception {
        Label label = Label.defaultInstance.getParserForType().parseFrom(bytes(out -> {
            // Field 5 comes before the text, so parsing has to skip it and still read field 1
            // after it.
            out.writeInt32(5, 99);
            out.writeString(1, "evening");
        }));
        assertEquals("evening", label.text_);
        CounterRecord record = CounterRecord.defaultInstance.getParserForType().parseFrom(bytes(out -> {
            // Field 20 is unknown to the record; the string at field 2 after it must still land in
            // the subtitle.
            out.writeString(20, "unknown");
            out.writeString(2, "sub");
        }));
        assertEquals("sub", record.subtitle_);
    }

    @Test
    public void mergeKeepsSetValuesAndAppendsLabels() throws Exception {
        CounterRecord first = CounterRecord.defaultInstance.getParserForType().parseFrom(bytes(out -> {
            out.writeString(1, "first");
            out.writeInt64(3, 5);
            out.writeMessage(13, label("a"));
        }));
        CounterRecord second = CounterRecord.defaultInstance.getParserForType().parseFrom(bytes(out -> {
            out.writeString(2, "second");
            out.writeMessage(13, label("b"));
        }));
        // mergeFrom takes only the fields that second sets (the subtitle), keeps first's title and
        // count, and appends second's labels after first's.
        CounterRecord merged = first.toBuilder().mergeFrom(second).build();
        assertEquals("first", merged.title_);
        assertEquals("second", merged.subtitle_);
        assertEquals(5, merged.count_);
        assertEquals(2, merged.labels_.size());
        assertEquals("b", merged.labels_.get(1).text_);
        // first itself still has one label, so merging through toBuilder leaves the source message
        // as it was.
        assertEquals(1, first.labels_.size());
    }

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] bytes(Writer writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        writer.write(out);
        // CodedOutputStream buffers its writes, so without flush the byte array could come back
        // short or empty.
        out.flush();
        return bytes.toByteArray();
    }
}
