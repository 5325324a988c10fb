/*
 * Holds one double node, written as a zero byte followed by the eight raw bits of the value, which
 * accounts for the nine bytes that size reports.
 */
package app.serial.node;

import java.io.IOException;

import app.Amf0Codec;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

public class DoubleValue implements Encodable {

    public double value;

    public void write(BufferedSink sink) throws IOException {
        // okio's writeLong is big-endian, so the most significant byte of the bits comes straight
        // after the leading zero byte.
        sink.writeAll(new Buffer().writeByte(0).writeLong(Double.doubleToRawLongBits(this.value)));
    }

    public DoubleValue() {
    }

    public DoubleValue(double d) {
        this.value = d;
    }

    public int size() {
        // Tag 1, 8 Bytes double value
        return 9;
    }

    public void read(BufferedSource source) throws IOException {
        this.value = Amf0Codec.readDouble(source);
    }
}
