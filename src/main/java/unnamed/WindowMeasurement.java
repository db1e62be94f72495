package unnamed;

/**
 * A window's bounds in pixels with the display density.
 */
public class WindowMeasurement {
    public final WindowBounds windowSize;
    public final float density;

    public WindowMeasurement(WindowBounds windowSize, float density) {
        this.windowSize = windowSize;
        this.density = density;
    }
}
