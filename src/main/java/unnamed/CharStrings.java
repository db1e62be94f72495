/*
 * Tells whether text ends with a given char; empty text gives false.
 */
package unnamed;

public final class CharStrings {

    public static boolean endsWithChar(CharSequence text, char c) {
        return text.length() > 0 && text.charAt(text.length() - 1) == c;
    }
}
