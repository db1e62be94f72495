package unnamed;

/**
 * An option updater chosen by index.
 */
public final class IndexedCallback implements OptionUpdater {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }
}
