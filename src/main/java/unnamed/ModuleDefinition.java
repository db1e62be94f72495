/*
 * Holds a module's parts as ModuleDefinitionBuilder gathered them and serves the host's calls.
 * startObserving and stopObserving run the hook stored for that event name, and destroy runs the
 * MODULE_DESTROY listener; each does nothing when no hook is stored. The maps are the builder's
 * own objects, so anything added to them after build still shows here.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A built module definition, as the host calls it.
 */
public final class ModuleDefinition {
    public final String name;
    public final List<String> events;
    public final Map<String, ModuleFunction> functions;
    public final Map<String, PropertyDefinition> properties;
    private final Map<String, Function0<?>> startObserving;
    private final Map<String, Function0<?>> stopObserving;
    private final Map<LifecycleEvent, LifecycleHandler> lifecycleListeners;

    public ModuleDefinition(String name, List<String> events, Map<String, Function0<?>> startObserving, Map<String, Function0<?>> stopObserving, Map<LifecycleEvent, LifecycleHandler> lifecycleListeners, Map<String, ModuleFunction> functions, Map<String, PropertyDefinition> properties) {
        this.name = name;
        this.events = events;
        this.startObserving = startObserving;
        this.stopObserving = stopObserving;
        this.lifecycleListeners = lifecycleListeners;
        this.functions = functions;
        this.properties = properties;
    }

    /**
     * JS added its first listener for the event.
     */
    public void startObserving(String event) {
        // Each event has at most one hook, the last one the builder stored for it.
        Function0<?> listener = startObserving.get(event);
        if (listener != null) {
            listener.invoke();
        }
    }

    /**
     * JS removed its last listener for the event.
     */
    public void stopObserving(String event) {
        Function0<?> listener = stopObserving.get(event);
        if (listener != null) {
            listener.invoke();
        }
    }

    public void destroy() {
        // Only MODULE_DESTROY is looked up, since it is LifecycleEvent's one constant.
        LifecycleHandler handler = lifecycleListeners.get(LifecycleEvent.MODULE_DESTROY);
        if (handler != null) {
            handler.invoke();
        }
    }
}
