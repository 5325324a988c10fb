/*
 * Immutable width and height pair in pixels with value equality, used here for the requested
 * capture size.
 */
package io.privobex.android.sdk.streaming.proguard;

/**
 * Size of an image in pixels.
 */
public final class Size2 {
    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size2) {
            Size2 s = (Size2) o;
            return width == s.width && height == s.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Swaps the two 16-bit halves of width, then XORs with height. For example, 1920x1080
        // gives 0x07800000 ^ 0x438 = 0x07800438.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        // Formats as width, then x, then height, for example 1920x1080.
        return width + "x" + height;
    }
}
