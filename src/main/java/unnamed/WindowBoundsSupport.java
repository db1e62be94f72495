package unnamed;

/**
 * The window-metrics support object; the measurer only makes sure it is there.
 */
public final class WindowBoundsSupport {
    public static final WindowBoundsSupport INSTANCE = new WindowBoundsSupport();

    private WindowBoundsSupport() {
    }
}
