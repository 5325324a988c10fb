package app.text3;

/**
 * Starts a StringBuilder with two strings around a long, followed by a suffix.
 */
public final class MessageBuilder {
    /**
     * Returns the builder open so callers can append more; a null string appends as "null".
     */
    public static StringBuilder concatFields(String first, long versionCode, String second, String suffix) {
        return new StringBuilder()
                .append(first)
                .append(versionCode)
                .append(second)
                .append(suffix);
    }
}
