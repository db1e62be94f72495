package unnamed;

/**
 * A converter whose result another converter takes further (FunctionArgumentConverter's kind 2).
 */
public abstract class ValueConverter extends ArgumentConverter {
}
