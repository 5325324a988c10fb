/*
 * Holds one boolean node whose size counts a tag byte plus a value byte, which is two bytes.
 */
package app.serial.node;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public class BooleanValue implements Encodable {

    public boolean value;

    public BooleanValue() {
    }

    public BooleanValue(boolean b) {
        this.value = b;
    }

    public int size() {
        // Tag 1, value byte 1
        return 2;
    }

    public void write(BufferedSink sink) throws IOException {
        sink.write(new byte[] {});
    }

    public void read(BufferedSource source) throws IOException {
        // Only a byte equal to 1 reads as true, so 0, 2 or 255 all give false.
        this.value = source.readByte() == 1;
    }
}
