package unnamed;

/**
 * An original type that carries its enhanced form beside it. It still stands for the original.
 */
public final class TypeWrapping extends TypeNode {
    public final TypeNode original;
    public final TypeNode enhancement;

    private TypeWrapping(TypeNode original, TypeNode enhancement) {
        this.original = original;
        this.enhancement = enhancement;
    }

    public static TypeNode wrap(TypeNode original, TypeNode enhancement) {
        return new TypeWrapping(original.unwrap(), enhancement);
    }

    @Override
    public TypeNode unwrap() {
        return original;
    }
}
