package unnamed;

import java.util.LinkedHashMap;

/** A map filled in order, then handed out by build. */
public final class MapBuilder extends LinkedHashMap<String, Object> {

    public MapBuilder build() {
        return this;
    }
}
