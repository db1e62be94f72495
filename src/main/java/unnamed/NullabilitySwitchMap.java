package unnamed;

/**
 * Switch cases by NullabilityQualifier ordinal: 1 nullable, 2 not-null, 0 no change.
 */
public final class NullabilitySwitchMap {
    public static final int[] CASES = new int[NullabilityQualifier.values().length];

    static {
        CASES[NullabilityQualifier.NULLABLE.ordinal()] = 1;
        CASES[NullabilityQualifier.NOT_NULL.ordinal()] = 2;
    }
}
