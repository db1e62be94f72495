package unnamed;

import java.lang.invoke.MethodType;

/**
 * A parameter type as the module declares it: its class (primitives boxed), whether it is
 * nullable, and its type arguments.
 */
public final class TypeOf {
    public final Class<?> type;
    public final boolean nullable;
    public final TypeProjection[] arguments;

    private TypeOf(Class<?> type, boolean nullable, TypeProjection[] arguments) {
        this.type = MethodType.methodType(type).wrap().returnType();
        this.nullable = nullable;
        this.arguments = arguments;
    }

    /**
     * The key under which converters for a class are cached.
     */
    public static Class<?> classOf(Class<?> type) {
        return type;
    }

    public static TypeOf type(Class<?> type) {
        return new TypeOf(type, false, new TypeProjection[0]);
    }

    public static TypeOf nullableType(Class<?> type) {
        return new TypeOf(type, true, new TypeProjection[0]);
    }

    public static TypeOf genericType(Class<?> type, TypeProjection... arguments) {
        return new TypeOf(type, false, arguments);
    }

    @Override
    public String toString() {
        return type.getSimpleName() + (nullable ? "?" : "");
    }
}
