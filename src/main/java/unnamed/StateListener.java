/*
 * Callback told of each lifecycle event along with the source that emitted it.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(LifecycleSource source, LifecycleEvent event);
}
