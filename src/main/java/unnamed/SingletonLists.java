/*
 * Wraps one element in an immutable one-element list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingletonLists {

    public static <T> List<T> of(T element) {
        return Collections.singletonList(element);
    }
}
