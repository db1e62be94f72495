package unnamed;

/**
 * The kind of JS value a converter returns: an array, or unknown until the value is seen.
 */
public enum ReturnKind {
    UNKNOWN, WRITEABLE_ARRAY
}
