/*
 * Its one constant, MODULE_DESTROY, keys the listener that ModuleDefinition.destroy runs.
 */
package unnamed;

public enum LifecycleEvent {
    MODULE_DESTROY
}
