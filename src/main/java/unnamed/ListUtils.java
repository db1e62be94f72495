/*
 * Copies an array's non-null elements into a new ArrayList in array order, so [a, null, b] gives
 * [a, b].
 */
package unnamed;

import java.util.ArrayList;

public final class ListUtils {

    /**
     * The non-null elements, in order.
     */
    public static <T> ArrayList<T> notNullOf(T[] elements) {
        ArrayList<T> list = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }
}
