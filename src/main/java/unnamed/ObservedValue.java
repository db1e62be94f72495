package unnamed;

/**
 * A value that a ChangeListener is told about.
 */
public interface ObservedValue {
}
