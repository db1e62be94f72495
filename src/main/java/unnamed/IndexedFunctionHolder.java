package unnamed;

/**
 * A function whose arguments are given by position.
 */
public interface IndexedFunctionHolder extends FunctionHolder {
}
