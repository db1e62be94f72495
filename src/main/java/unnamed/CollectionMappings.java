/*
 * Builds, once at class load, two public maps linking each Kotlin read-only collection interface
 * with its mutable counterpart, one keyed each way.
 */
package unnamed;

import java.util.HashMap;

/**
 * The read-only collection interfaces and their mutable counterparts, both ways.
 */
public final class CollectionMappings {
    public static final HashMap<QualifiedName, ClassRef> readOnlyToMutable = new HashMap<>();
    public static final HashMap<QualifiedName, ClassRef> mutableToReadOnly = new HashMap<>();

    static {
        // Names come in read-only then mutable pairs; the order must stay paired.
        String[] names = {"Iterable", "MutableIterable", "Iterator", "MutableIterator", "Collection", "MutableCollection",
                "List", "MutableList", "ListIterator", "MutableListIterator", "Set", "MutableSet", "Map", "MutableMap",
                "Map.Entry", "MutableMap.MutableEntry"};
        // Steps by two over 16 names, giving 8 pairs; for example "Map.Entry" maps to the ClassRef
        // for kotlin.collections.MutableMap.MutableEntry.
        for (int i = 0; i < names.length; i += 2) {
            String readOnly = "kotlin.collections." + names[i];
            String mutable = "kotlin.collections." + names[i + 1];
            readOnlyToMutable.put(new QualifiedName(readOnly), new ClassRef(mutable));
            mutableToReadOnly.put(new QualifiedName(mutable), new ClassRef(readOnly));
        }
    }
}
