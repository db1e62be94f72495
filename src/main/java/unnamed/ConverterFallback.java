package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds converters straight from a declared type, for when resolving the argument type failed, and
 * for return values.
 */
public final class ConverterFallback {
    private static final Map<Class<?>, ArgumentConverter> created = new HashMap<>();

    public static TypeDescriptor toTypeDescriptor(TypeOf type) {
        List<ArgumentType> arguments = new ArrayList<>();
        for (TypeProjection projection : type.arguments) {
            arguments.add(ArgumentType.of(projection.type.type, projection.type.nullable, EmptyLists.EMPTY));
        }
        return new TypeDescriptor(ConverterFactory.resolve(ArgumentType.of(type.type, type.nullable, arguments)), type);
    }

    /**
     * The converter made earlier for this class, or null.
     */
    public static ArgumentConverter find(Class<?> type) {
        return created.get(type);
    }

    /**
     * A converter for values of the class, null included, with the given type arguments or none.
     */
    public static ArgumentConverter create(Class<?> type, List<ArgumentType> arguments) {
        ArgumentConverter converter = ConverterFactory.resolve(ArgumentType.of(type, true, arguments != null ? arguments : EmptyLists.EMPTY));
        created.put(type, converter);
        return converter;
    }
}
