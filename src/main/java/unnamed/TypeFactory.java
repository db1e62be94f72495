/*
 * Builds simple and flexible type nodes by calling their constructors directly. The arguments list
 * is raw, so its element type is not checked.
 */
package unnamed;

import java.util.List;

public final class TypeFactory {

    public static SimpleTypeNode simple(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean nullable) {
        return new SimpleTypeNode(attributes, constructor, arguments, nullable);
    }

    public static FlexibleTypeNode flexible(SimpleTypeNode lowerBound, SimpleTypeNode upperBound) {
        return new FlexibleTypeNode(lowerBound, upperBound);
    }
}
