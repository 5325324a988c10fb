package app.text3;

/**
 * Appends two boxed longs, each followed by a string, to a StringBuilder.
 */
public final class LongAppender {
    /**
     * A null Long appends the text "null"; otherwise it appends the decimal digits.
     */
    public static void appendAll(
            StringBuilder sb,
            Long serverTimestamp,
            String labelServerTime,
            Long deviceTimestamp,
            String labelDeviceTime) {
        sb.append(serverTimestamp);
        sb.append(labelServerTime);
        sb.append(deviceTimestamp);
        sb.append(labelDeviceTime);
    }
}
