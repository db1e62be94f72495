/*
 * Returns an activity's current window bounds in pixels from one shared instance, picking the
 * platform call by SDK level.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

/**
 * Computes an activity's current window bounds in pixels.
 */
public class BoundsCalculatorProvider {
    private static final BoundsCalculatorProvider INSTANCE = new BoundsCalculatorProvider();

    public static BoundsCalculatorProvider get() {
        return INSTANCE;
    }

    public Rect computeBounds(Activity activity) {
        // From API 30 the window metrics give the window's own bounds.
        if (Build.VERSION.SDK_INT >= 30) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        }
        Rect rect = new Rect();
        // Before API 30 the default display fills the rect with its size.
        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        return rect;
    }
}
