/*
 * Measures an activity's window into its bounds and density, given a DensityProvider.
 */
package unnamed;

import android.app.Activity;

public interface WindowMeasurer {
    WindowMeasurement measureWindow(Activity activity, DensityProvider densityProvider);
}
