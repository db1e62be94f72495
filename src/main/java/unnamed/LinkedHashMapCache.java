/*
 * A BaseStore that owns its own empty, insertion-ordered LinkedHashMap of entries.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMapCache extends BaseStore {
    public final LinkedHashMap entries;

    public LinkedHashMapCache() {
        super();
        entries = new LinkedHashMap();
    }
}
