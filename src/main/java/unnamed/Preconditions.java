package unnamed;

public final class Preconditions {

    /**
     * Always throws; callers reach it only when a required value is missing.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
