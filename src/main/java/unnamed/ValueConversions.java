package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class ValueConversions {
    /** Numbers become Doubles, the one number type of JS. */
    public static final int NUMBERS_AS_DOUBLES = 2;

    /**
     * A value as JS receives it: an enum by name, a pair or an iterable as an array of converted
     * elements, anything else as it is.
     */
    public static Object convert(int flags, Object value) {
        if (value instanceof Enum) {
            return Preconditions.fromEnum((Enum) value);
        }
        if (value instanceof Pair) {
            return Preconditions.fromPair((Pair) value, element -> convert(flags, element));
        }
        if (value instanceof Iterable) {
            List<Object> array = new ArrayList<>();
            for (Object element : (Iterable) value) {
                array.add(convert(flags, element));
            }
            return array;
        }
        if (value instanceof Number && (flags & NUMBERS_AS_DOUBLES) != 0) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
