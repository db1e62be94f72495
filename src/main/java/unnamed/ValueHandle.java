package unnamed;

/**
 * A value handed across the adapter.
 */
public interface ValueHandle {
    Object getValue();
}
