package app.serial.node;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

public interface Encodable {
    int size2();

    void write2(BufferedSink sink) throws IOException;

    void read(BufferedSource source) throws IOException;
}
