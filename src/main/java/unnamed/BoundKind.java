/*
 * Three kinds of bound: one for subtyping, one for incorporation, and one taken from an
 * expression.
 */
package unnamed;

public enum BoundKind {
    FOR_SUBTYPING,

    FOR_INCORPORATION,

    FROM_EXPRESSION
}
