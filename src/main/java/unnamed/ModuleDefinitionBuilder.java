/*
 * Name, events and observe hooks go in through setters, while callers fill the lifecycle,
 * converter, function and property maps directly through their accessors. build passes these same
 * collections to a ModuleDefinition without copying them, so anything added after build still
 * reaches it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Gathers a module's name, events, observe hooks, lifecycle listeners, functions and properties.
 */
public final class ModuleDefinitionBuilder {
    private final ModuleBase module;
    private String name;
    private final List<String> events = new ArrayList<>();
    private final Map<String, Function0<?>> startObserving = new HashMap<>();
    private final Map<String, Function0<?>> stopObserving = new HashMap<>();
    /**
     * The map is keyed by the enum, so each LifecycleEvent holds one listener and a second put
     * replaces the first.
     */
    private final Map<LifecycleEvent, LifecycleHandler> lifecycleListeners = new EnumMap<>(LifecycleEvent.class);
    /**
     * build does not pass this map on to ModuleDefinition.
     */
    private final Map<Class<?>, ArgumentConverter> converters = new HashMap<>();
    /**
     * The map keeps insertion order, so functions, and likewise properties, stay in the order they
     * were added.
     */
    private final Map<String, ModuleFunction> functions = new LinkedHashMap<>();
    private final Map<String, PropertyDefinition> properties = new LinkedHashMap<>();

    public ModuleDefinitionBuilder(ModuleBase module) {
        this.module = module;
    }

    public void name(String name) {
        this.name = name;
    }

    public void events(String... names) {
        // Names are appended in order and duplicates are kept, so events("a", "a") lists a twice.
        events.addAll(Arrays.asList(names));
    }

    public void onStartObserving(String event, Function0<?> listener) {
        startObserving.put(event, listener);
    }

    public void onStopObserving(String event, Function0<?> listener) {
        stopObserving.put(event, listener);
    }

    public Map<LifecycleEvent, LifecycleHandler> lifecycleListeners() {
        return lifecycleListeners;
    }

    /**
     * The module's own argument converters by class; they go before the resolved ones.
     */
    public Map<Class<?>, ArgumentConverter> converters() {
        return converters;
    }

    public Map<String, ModuleFunction> functions() {
        return functions;
    }

    public Map<String, PropertyDefinition> properties() {
        return properties;
    }

    /**
     * Without a name, the module is named after its class.
     */
    public ModuleDefinition build() {
        // Calling name(null) also falls back to the simple class name.
        return new ModuleDefinition(name != null ? name : module.getClass().getSimpleName(), events, startObserving, stopObserving, lifecycleListeners, functions, properties);
    }
}
