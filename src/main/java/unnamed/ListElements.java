/*
 * Returns a list's first element, or null when the list is empty.
 */
package unnamed;

import java.util.List;

public final class ListElements {

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
