package unnamed;

import java.util.Collection;

public final class CollectionSizes {

    /**
     * The size of a collection, or 10 for any other iterable, as a first capacity.
     */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
