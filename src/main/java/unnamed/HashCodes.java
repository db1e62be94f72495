package unnamed;

public final class HashCodes {

    /**
     * One step of a field-by-field hash: adds the flag's hash, then multiplies.
     */
    public static int combine(int hash, int multiplier, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * multiplier;
    }
}
