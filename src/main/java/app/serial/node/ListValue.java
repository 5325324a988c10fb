/*
 * Holds an ordered list of nodes. read takes a four-byte count and then that many nodes through
 * Amf0Codec.readValue, and it adds each node's size to cachedSize as it goes.
 */
package app.serial.node;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.Amf0Codec;

import okio.BufferedSink;
import okio.BufferedSource;

public class ListValue implements Encodable {

    public List<Encodable> items;
    /**
     * The value -1 means not yet computed. Once set, size returns the stored total unchanged even
     * if items is edited later.
     */
    public int cachedSize = -1;

    @Override
    public int size() {
        // Listen Tag, int len, len * items
        if (this.cachedSize == -1) {
            // Five header bytes come before the items, so two nine-byte doubles give 5 + 18 = 23.
            this.cachedSize = 5;
            if (this.items != null) {
                for (Encodable item : this.items) {
                    this.cachedSize += item.size();
                }
            }
        }
        return cachedSize;
    }

    @Override
    public void write(BufferedSink sink) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void read(BufferedSource source) throws IOException {
        int count = source.readInt();
        // readInt is signed, so a count with its top bit set arrives negative and is rejected
        // before the list is built.
        if (count < 0) {
            throw new IOException("Invalid list length: " + count);
        }
        cachedSize = 5;

        this.items = new ArrayList<>();

        for (int n = 0; n < count; n++) {
            Encodable value = Amf0Codec.readValue(source);
            cachedSize += value.size();

            this.items.add(value);
        }
    }
}
