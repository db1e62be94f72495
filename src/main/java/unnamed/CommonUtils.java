/*
 * Helpers for making an index range and for taking the lower or upper bound of a type node.
 */
package unnamed;

public final class CommonUtils {

    public static IndexRange indexRange(int from, int toExclusive) {
        return new IndexRange(from, toExclusive);
    }

    /**
     * A flexible type's lower bound; a simple type is its own.
     */
    public static SimpleTypeNode lowerBound(TypeNode type) {
        // Unwrapping first lets a wrapped flexible type yield its bound; anything that then is
        // neither flexible nor simple fails the cast with a ClassCastException.
        type = type.unwrap();
        return type instanceof FlexibleTypeNode ? ((FlexibleTypeNode) type).lowerBound : (SimpleTypeNode) type;
    }

    public static SimpleTypeNode upperBound(TypeNode type) {
        // Same as lowerBound, returning the flexible type's upper bound instead.
        type = type.unwrap();
        return type instanceof FlexibleTypeNode ? ((FlexibleTypeNode) type).upperBound : (SimpleTypeNode) type;
    }
}
