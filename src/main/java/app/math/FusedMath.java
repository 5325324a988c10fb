package app.math;

/**
 * Computes {@code (minuend - multiplier * multiplicand) * scale}.
 */
public final class FusedMath {
    /**
     * The product is rounded to float before the subtraction. Example: (10 - 2*3) * 0.5 = 2.
     */
    public static float scaledSubtractProduct(float multiplier, float multiplicand, float minuend, float scale) {
        return (minuend - multiplier * multiplicand) * scale;
    }
}
