package unnamed;

import java.util.Collections;

/**
 * A call back into a module, chosen by index.
 */
public final class Callback {
    public final int index;
    public final Object target;

    public Callback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    public void invoke() {
        // 17 is the watchdog module's holder: JS hears of each interruption the watchdog records.
        if (index == 17) {
            ((ModuleBase) target).sendEvent("onTrackingInterrupted", Collections.emptyMap());
        }
    }
}
