package unnamed;

/**
 * Something with a lifecycle that reports its events to a StateListener.
 */
public interface LifecycleSource {
}
