package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What the host gives a module: its React context, its current activity and the way to JS.
 */
public final class ModuleContext {
    public final ReactContextHolder reactContextHolder;
    private final Function0<Activity> activityProvider;
    private final Function2<String, Object, ?> eventEmitter;

    public ModuleContext(ReactContextHolder reactContextHolder, Function0<Activity> activityProvider, Function2<String, Object, ?> eventEmitter) {
        this.reactContextHolder = reactContextHolder;
        this.activityProvider = activityProvider;
        this.eventEmitter = eventEmitter;
    }

    /**
     * The activity in the foreground now, or null.
     */
    public Activity getCurrentActivity() {
        return activityProvider.invoke();
    }

    public void emit(String name, Object body) {
        eventEmitter.invoke(name, body);
    }
}
