package unnamed;

/**
 * The function that a typed argument belongs to.
 */
public interface FunctionHolder {
}
