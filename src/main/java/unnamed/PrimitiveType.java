package unnamed;

/**
 * The JVM primitive types with the one-letter descriptor of each.
 */
public enum PrimitiveType {
    BOOLEAN("Z"), CHAR("C"), BYTE("B"), SHORT("S"), INT("I"), FLOAT("F"), LONG("J"), DOUBLE("D");

    public final String descriptor;

    PrimitiveType(String descriptor) {
        this.descriptor = descriptor;
    }
}
