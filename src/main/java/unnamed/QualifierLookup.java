package unnamed;

/**
 * The qualifiers for each index of a type read in order: the type, then its arguments.
 */
public interface QualifierLookup {
    TypeQualifiers invoke(Integer index);
}
