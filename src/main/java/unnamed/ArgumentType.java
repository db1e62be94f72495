package unnamed;

import java.util.List;

/**
 * What a converter is resolved for: a JVM class, whether null is allowed, and the types of its
 * arguments (a Map's keys and values).
 */
public final class ArgumentType {
    public static final ArgumentType ANY = new ArgumentType(Object.class, false, EmptyLists.EMPTY);
    public static final ArgumentType BOOLEAN = new ArgumentType(Boolean.class, false, EmptyLists.EMPTY);
    public static final ArgumentType DOUBLE = new ArgumentType(Double.class, false, EmptyLists.EMPTY);
    public static final ArgumentType NULLABLE = new ArgumentType(Object.class, true, EmptyLists.EMPTY);

    public final Class<?> type;
    public final boolean nullable;
    public final List<ArgumentType> arguments;

    private ArgumentType(Class<?> type, boolean nullable, List<ArgumentType> arguments) {
        this.type = type;
        this.nullable = nullable;
        this.arguments = arguments;
    }

    public static ArgumentType of(Class<?> type, boolean nullable, List<ArgumentType> arguments) {
        return new ArgumentType(type, nullable, arguments);
    }
}
