package unnamed;

/**
 * A type to convert to: its chain, and the link to the type it is an argument of (null at the top).
 */
public final class ConverterResult {
    public final ConverterChain chain;
    public final IndexedChainLink link;

    public ConverterResult(ConverterChain chain, IndexedChainLink link) {
        this.chain = chain;
        this.link = link;
    }
}
