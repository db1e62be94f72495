/*
 * Builds a new ArgumentConverter for one ArgumentType on each resolve call, with nothing cached.
 * Its convert passes null through, widens any Number to Double when Double is asked for, and
 * refuses values of another class. A Map with two type arguments is rebuilt key by key through
 * converters resolved for those arguments, and every other value comes back as it was.
 */
package unnamed;

import expo.modules.kotlin.jni.ExpectedType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Resolves the converter for an argument type. JS numbers become Doubles, a Map's keys and values
 * go through their own converters, and any value that is not of the type is refused.
 */
public final class ConverterFactory {

    public static ArgumentConverter resolve(ArgumentType type) {
        return new ArgumentConverter() {
            @Override
            public ExpectedType getExpectedType() {
                return new ExpectedType(new NativeValueType[]{NativeValueType.ANY});
            }

            @Override
            public boolean isOptional() {
                return type.nullable;
            }

            @Override
            public Object convert(Object value, ModuleContext context, boolean strict) {
                if (value == null) {
                    return null;
                }
                // This runs before the class check, so an Integer 3 given for Double passes as 3.0
                // instead of being refused.
                if (type.type == Double.class && value instanceof Number) {
                    return ((Number) value).doubleValue();
                }
                if (!type.type.isInstance(value)) {
                    throw new IllegalArgumentException("Expected " + type.type.getSimpleName() + " but received " + value.getClass().getSimpleName());
                }
                if (value instanceof Map && type.arguments.size() == 2) {
                    ArgumentConverter keys = resolve(type.arguments.get(0));
                    ArgumentConverter values = resolve(type.arguments.get(1));
                    Map<Object, Object> converted = new LinkedHashMap<>();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        // Two keys that convert to equal values collapse into one entry, and the
                        // later entry's value wins.
                        converted.put(keys.convert(entry.getKey(), context, strict), values.convert(entry.getValue(), context, strict));
                    }
                    return converted;
                }
                return value;
            }
        };
    }
}
