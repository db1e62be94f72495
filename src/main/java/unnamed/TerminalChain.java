package unnamed;

/**
 * A chain of one class without type arguments.
 */
public final class TerminalChain extends ConverterChain {

    public TerminalChain(Class javaClass) {
        super(javaClass);
    }
}
