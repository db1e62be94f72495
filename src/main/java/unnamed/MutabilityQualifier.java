/*
 * Whether annotations mark a collection type read-only or mutable.
 */
package unnamed;

public enum MutabilityQualifier {
    READ_ONLY, MUTABLE
}
