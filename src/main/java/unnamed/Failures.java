/*
 * Throws IllegalArgumentException or IllegalStateException with the message prefix + value +
 * suffix, so "x=", 5, "!" gives "x=5!".
 */
package unnamed;

public final class Failures {

    public static void invalidArgument(Object value, String suffix, String prefix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    public static void unexpected(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
