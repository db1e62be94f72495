/*
 * Declares one call that yields a float density for an activity.
 */
package unnamed;

import android.app.Activity;

public interface DensityProvider {
    float getDensity(Activity activity);
}
