package unnamed;

import java.util.Map;

/**
 * One parameter of a module function: converts the JS value passed for it.
 */
public final class FunctionArgument {
    public final TypeDescriptor descriptor;
    private final Map<Class<?>, ArgumentConverter> converters;

    public FunctionArgument(TypeDescriptor descriptor, Map<Class<?>, ArgumentConverter> converters) {
        this.descriptor = descriptor;
        this.converters = converters;
    }

    /**
     * Null is refused for a non-null parameter, and so is a value that isn't of its type. A
     * converter the module registered for the class goes before the resolved one.
     */
    public Object convert(Object value) {
        TypeOf type = descriptor.type;
        if (value == null) {
            if (type.nullable) {
                return null;
            }
            throw new IllegalArgumentException("Cannot assign null to the non-null type " + type);
        }
        Object converted = converters.getOrDefault(type.type, descriptor.converter).convert(value, null, true);
        if (!type.type.isInstance(converted)) {
            throw new IllegalArgumentException("Cannot convert " + value.getClass().getSimpleName() + " to " + type);
        }
        return converted;
    }
}
