/*
 * Models a type built from attributes, a constructor, arguments and a nullability flag, all fixed
 * at construction. A changed nullability gives a new node.
 */
package unnamed;

import java.util.List;

/**
 * A class or type-parameter type with its arguments and nullability, such as List<String>?.
 */
public class SimpleTypeNode extends TypeNode {
    public final TypeAttributes attributes;
    public final TypeConstructor constructor;
    public final List<TypeArgument> arguments;
    public final boolean nullable;

    public SimpleTypeNode(TypeAttributes attributes, TypeConstructor constructor, List<TypeArgument> arguments, boolean nullable) {
        this.attributes = attributes;
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    public List<TypeArgument> getArguments() {
        return arguments;
    }

    public TypeConstructor getConstructor() {
        return constructor;
    }

    /**
     * The annotations are read through the attributes and not stored a second time.
     */
    public AnnotationSet getAnnotations() {
        return attributes.annotations;
    }

    public boolean isMarkedNullable() {
        return nullable;
    }

    /**
     * Returns this node when the flag already matches. Otherwise it copies attributes, constructor
     * and arguments. NotNullWrappedType overrides this method.
     */
    public SimpleTypeNode withNullability(boolean nullable) {
        return nullable == this.nullable ? this : new SimpleTypeNode(attributes, constructor, arguments, nullable);
    }
}
