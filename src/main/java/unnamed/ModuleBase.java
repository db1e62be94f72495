package unnamed;

import java.util.Map;

/**
 * Base of a native module. The host hands it its app context, through which the module reaches
 * Android and sends its events to JS.
 */
public abstract class ModuleBase {
    private ModuleContext appContext;

    public ModuleContext getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("The module wasn't created! You can't access the app context.");
        }
        return appContext;
    }

    /**
     * Called by the host once, right after it creates the module.
     */
    public void setAppContext(ModuleContext appContext) {
        this.appContext = appContext;
    }

    public abstract ModuleDefinition definition();

    public void sendEvent(String name, Map<String, ?> body) {
        getAppContext().emit(name, body);
    }
}
