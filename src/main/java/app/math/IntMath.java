package app.math;

/**
 * Computes {@code left * right + addend + offset}.
 */
public final class IntMath {
    /**
     * Overflow wraps silently with no exception. Example: 3*4 + 5 + 1 = 18.
     */
    public static int multiplyAdd(int left, int right, int addend, int offset) {
        return left * right + addend + offset;
    }
}
