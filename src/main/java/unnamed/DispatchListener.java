package unnamed;

/**
 * Told about events an EventDispatcher dispatches.
 */
public interface DispatchListener {
}
