/*
 * Holds a window's bounds rectangle, used as WindowMeasurement's window size.
 */
package unnamed;

import android.graphics.Rect;

public class WindowBounds {
    public final Rect bounds;

    public WindowBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
