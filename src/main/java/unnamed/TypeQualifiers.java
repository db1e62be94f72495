package unnamed;

/**
 * What annotations say about one type position. Nullability and mutability may be null (unknown).
 * wrapNotNull makes the enhanced type definitely not-null; wrapOriginal keeps the original type
 * with the enhanced one attached when nullability changes.
 */
public class TypeQualifiers {
    public final NullabilityQualifier nullability;
    public final MutabilityQualifier mutability;
    public final boolean wrapNotNull;
    public final boolean wrapOriginal;

    public TypeQualifiers(NullabilityQualifier nullability, MutabilityQualifier mutability, boolean wrapNotNull, boolean wrapOriginal) {
        this.nullability = nullability;
        this.mutability = mutability;
        this.wrapNotNull = wrapNotNull;
        this.wrapOriginal = wrapOriginal;
    }
}
