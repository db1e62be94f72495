package unnamed;

/**
 * FORCE_FLEXIBILITY changes no nullability; on a star argument it makes the argument flexible.
 */
public enum NullabilityQualifier {
    NULLABLE, NOT_NULL, FORCE_FLEXIBILITY
}
