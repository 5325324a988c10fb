/*
 * Joins any values into one string, each as StringBuilder.append writes it, so a null part appears
 * as "null" and no parts give "".
 */
package util;

/**
 * String joining for messages.
 */
public class Strings {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
