package unnamed;

/**
 * Switch cases by NullabilityQualifier ordinal: 1 nullable, 2 not-null, 0 no change.
 */
public final class NullabilitySwitchMap {
    public static final int[] $SwitchMap$unnamed$NullabilityQualifier = new int[NullabilityQualifier.values().length];

    static {
        $SwitchMap$unnamed$NullabilityQualifier[NullabilityQualifier.NULLABLE.ordinal()] = 1;
        $SwitchMap$unnamed$NullabilityQualifier[NullabilityQualifier.NOT_NULL.ordinal()] = 2;
    }
}
