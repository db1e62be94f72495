package unnamed;

import java.util.List;

/**
 * A class with type arguments, one chain per argument.
 */
public final class CompositeChain extends ConverterChain {
    public final List chains;

    public CompositeChain(Class javaClass, List chains) {
        super(javaClass);
        this.chains = chains;
    }
}
