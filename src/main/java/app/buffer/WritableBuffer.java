package app.buffer;

/**
 * Byte buffer that can also be written to.
 */
public interface WritableBuffer extends ReadableBuffer {
    /**
     * Unlike reads, writes take no offset, and writePosition() reports the current position.
     */
    void put(byte value);

    void putInt(int value);

    void putLong(long value);

    void putShort(short value);

    void putFloat(float value);

    void putDouble(double value);

    void put(byte[] array, int offset, int size);

    int writePosition();
}
