/*
 * Replaces the native trigger-sensor calls of SystemSensorManager, recording each accepted request
 * in a listener-to-sensor map and removing it on cancel.
 */
package expo.modules.location.taskConsumers;

import android.hardware.Sensor;
import android.hardware.TriggerEventListener;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSensorManager;

/** Trigger sensors run in native code that Robolectric leaves out; this keeps their requests. */
@Implements(className = "android.hardware.SystemSensorManager")
public class ShadowTriggerSensors extends ShadowSensorManager {
    final Map<TriggerEventListener, Sensor> triggers = new HashMap<>();

    @Implementation
    protected boolean requestTriggerSensorImpl(TriggerEventListener listener, Sensor sensor) {
        // A request is refused for a sensor that is not one-shot, and also when the listener
        // already had one, although put has then already replaced its sensor.
        return sensor.getReportingMode() == Sensor.REPORTING_MODE_ONE_SHOT && triggers.put(listener, sensor) == null;
    }

    @Implementation
    protected boolean cancelTriggerSensorImpl(TriggerEventListener listener, Sensor sensor, boolean disable) {
        // Only the listener matters here; the sensor and disable flag are ignored, and false comes
        // back when nothing was held.
        return triggers.remove(listener) != null;
    }
}
