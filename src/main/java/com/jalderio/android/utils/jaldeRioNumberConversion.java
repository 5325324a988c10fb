/*
 * Formats counts for display, either truncated to a K or M suffix or grouped by thousands, with
 * string variants that parse first and give "" on bad input unless DEBUG makes them rethrow.
 */
package com.jalderio.android.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class jaldeRioNumberConversion {
    public static boolean DEBUG = UtilsLogger.DEBUG;
    /**
     * Shared formatter grouping digits in threes, e.g. 1234567 gives "1,234,567" with the locale's
     * separator.
     */
    public static final NumberFormat DECIMAL_FORMAT = new DecimalFormat(",###");

    public static String formatWithSuffix(long count) {
        // Integer division truncates rather than rounds: 1,999,999 gives "1M", 999,999 gives
        // "999K", and any negative count falls to the plain branch, e.g. -5000 gives "-5000".
        if (count > 999999) {
            // Millions
            long value = count / 1000000;
            return String.format("%d", value) + "M";
        } else if (count > 999) {
            // Thousands
            long value = count / 1000;
            return String.format("%d", value) + "K";
        } else {
            return String.format("%d", count);
        }
    }

    public static String convertLong(long nubmer) {
        return formatWithSuffix(nubmer);
    }

    public static String convertLongDotType(long nubmer) {
        return DECIMAL_FORMAT.format(nubmer);
    }

    public static String convertString(String numberString) {
        try {
            return formatWithSuffix(Long.parseLong(numberString));
        } catch (Exception e) {
            if (DEBUG) {
                // With DEBUG set, a null or non-numeric string such as "12a" rethrows the
                // NumberFormatException instead of yielding an empty string.
                throw e;
            }
            return "";
        }
    }

    public static String convertStringDotType(String numberString) {
        try {
            return convertLongDotType(Long.parseLong(numberString));
        } catch (Exception e) {
            if (DEBUG) {
                throw e;
            }
            return "";
        }
    }
}
