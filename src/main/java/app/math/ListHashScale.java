/*
 * Returns (base + list.hashCode()) * multiplier with wrapping int overflow; a null list throws.
 */
package app.math;

import java.util.List;

/**
 * Computes {@code (list.hashCode() + base) * multiplier}.
 */
public final class ListHashScale {
    public static int hashScale(List<?> list, int base, int multiplier) {
        return (base + list.hashCode()) * multiplier;
    }
}
