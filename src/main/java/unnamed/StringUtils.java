/*
 * Thin string helpers for replacing text and checking suffixes.
 */
package unnamed;

public final class StringUtils {

    /** Every occurrence of target replaced. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // Compares the text's last suffix.length() characters. A suffix longer than the text gives
        // a negative offset, so the result is false.
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
