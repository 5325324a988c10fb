/*
 * Common contract for every serial node: report its encoded byte length, write itself to a sink
 * and fill itself from a source.
 */
package app.serial.node;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public interface Encodable {
    int size();

    void write(BufferedSink sink) throws IOException;

    void read(BufferedSource source) throws IOException;
}
