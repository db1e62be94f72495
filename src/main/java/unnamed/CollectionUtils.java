package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    /** A new list of the items followed by element. */
    public static <T> ArrayList<T> plus(Collection<? extends T> items, T element) {
        ArrayList<T> result = new ArrayList<>(items);
        result.add(element);
        return result;
    }

    /** The last n items, or all of them when there are fewer. */
    public static <T> List<T> takeLast(int n, List<T> items) {
        return items.subList(Math.max(0, items.size() - n), items.size());
    }

    /** A copy of the items. */
    public static <T> List<T> toList(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static <T> T first(List<T> items) {
        return items.get(0);
    }
}
