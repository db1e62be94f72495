package unnamed;

/**
 * Null-safe comparison and the not-null check that the module's code calls.
 */
public final class Strings {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
}
