package unnamed;

/**
 * A type argument, such as the String of Map<String, String>.
 */
public final class TypeProjection {
    public final TypeOf type;

    private TypeProjection(TypeOf type) {
        this.type = type;
    }

    public static TypeProjection invariant(TypeOf type) {
        return new TypeProjection(type);
    }
}
