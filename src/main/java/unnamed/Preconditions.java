package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class Preconditions {

    /**
     * Always throws; callers reach it only when a required value is missing.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new IllegalStateException("Required value was null.");
        }
    }

    /**
     * Types that could not be resolved are not enhanced.
     */
    public static boolean shouldSkip(TypeNode type) {
        return CommonUtils.lowerBound(type).getConstructor().error;
    }

    /**
     * A pair as a two-element array, each element converted.
     */
    public static List<Object> fromPair(Pair pair, ElementConverters converter) {
        List<Object> array = new ArrayList<>(2);
        array.add(converter.convert(pair.getFirst()));
        array.add(converter.convert(pair.getSecond()));
        return array;
    }

    /**
     * An enum constant by its name.
     */
    public static String fromEnum(Enum value) {
        return value.name();
    }
}
