package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A listener for one lifecycle event of the module.
 */
public final class LifecycleHandler {
    public final LifecycleEvent event;
    private final Function0<?> listener;

    public LifecycleHandler(LifecycleEvent event, Function0<?> listener) {
        this.event = event;
        this.listener = listener;
    }

    public void invoke() {
        listener.invoke();
    }
}
