/*
 * Three constants: a flexible type's lower bound, its upper bound, or no flexibility.
 */
package unnamed;

public enum FlexibilityPosition {
    FLEXIBLE_LOWER, FLEXIBLE_UPPER, INFLEXIBLE
}
