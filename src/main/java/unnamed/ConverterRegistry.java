package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapters that turn values returned to JS into JS values, by class.
 */
public final class ConverterRegistry {
    private static final Map<Class<?>, ConverterAdapter> ADAPTERS = new HashMap<>();

    public static Map<Class<?>, ConverterAdapter> adapters() {
        return ADAPTERS;
    }
}
