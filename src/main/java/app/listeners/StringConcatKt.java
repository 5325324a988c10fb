/*
 * Appends str, i, str2, str3 and str4 in order to a new StringBuilder; ("n=", 7, "a", "b", "c")
 * gives "n=7abc".
 */
package app.listeners;

public final class StringConcatKt {
    public static StringBuilder concat(String str, int i, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb;
    }
}
