package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyListHolder {

    /** The shared empty, read-only list. */
    public static final List INSTANCE = Collections.EMPTY_LIST;
}
