/*
 * Represents a null node carried only by its tag byte 5, so size is 1 and read takes nothing from
 * the source.
 */
package app.serial.node;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public class NullValue implements Encodable {

    @Override
    public int size() {
        return 1;
    }

    @Override
    public void write(BufferedSink sink) throws IOException {
        sink.writeByte(5);
    }

    @Override
    public void read(BufferedSource source) throws IOException {
        /* Do nothing */
    }
}
