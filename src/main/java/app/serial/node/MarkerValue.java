/*
 * Represents a node with no payload, encoded only as the tag byte 6.
 */
package app.serial.node;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public class MarkerValue implements Encodable {

    public int size() {
        // Tag 1 = no payload
        return 1;
    }

    @Override
    public void write(BufferedSink sink) throws IOException {
        sink.writeByte(6);
    }

    @Override
    public void read(BufferedSource source) throws IOException {
        /* Do nothing. */
    }
}
