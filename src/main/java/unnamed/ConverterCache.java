package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Function arguments already built, by class and nullability.
 */
public final class ConverterCache {
    private static final Map<Pair<Class<?>, Boolean>, FunctionArgument> CACHE = new HashMap<>();

    public static Map<Pair<Class<?>, Boolean>, FunctionArgument> cache() {
        return CACHE;
    }
}
