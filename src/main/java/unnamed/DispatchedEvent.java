package unnamed;

/**
 * An event on its way to JS.
 */
public interface DispatchedEvent {
    String getEventName();
}
