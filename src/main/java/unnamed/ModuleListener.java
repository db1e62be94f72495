/*
 * Runs one of a watchdog module's hooks, chosen by index, and all of them share the static
 * TrackingHealthModule.onAlertRecorded slot. Index 0 puts this module's holder in the slot. Any
 * other index empties the slot only while it still holds this module's holder, so a holder another
 * module set later stays.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Index 0 runs when JS starts observing onTrackingInterrupted, 1 when it stops, 2 when the module
 * is destroyed.
 */
public final class ModuleListener implements Function0<Unit> {
    public final WatchdogModule module;
    public final int index;

    public ModuleListener(WatchdogModule module, int index) {
        this.module = module;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        if (index == 0) {
            TrackingHealthModule.onAlertRecorded = module.getHolder();
            ReactApplicationContext context = module.getAppContext().reactContextHolder.getReactContext();
            // Without a React context the consent check is skipped, but the holder stays set.
            if (context != null) {
                TrackingHealthModule.instance.checkConsentOnStart(context);
            }
        } else if (TrackingHealthModule.onAlertRecorded == module.getHolder()) {
            TrackingHealthModule.onAlertRecorded = null;
        }
        return Unit.INSTANCE;
    }
}
