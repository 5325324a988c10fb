/*
 * Read side of a byte buffer: its limit, its backing array, and primitive and string reads at
 * given offsets.
 */
package app.buffer;

/**
 * Read access to a byte buffer.
 */
public interface ReadableBuffer {
    int limit();

    byte[] data();

    byte get(int offset);

    int getInt(int offset);

    long getLong(int offset);

    short getShort(int offset);

    float getFloat(int offset);

    double getDouble(int offset);

    String getString(int offset, int length);
}
