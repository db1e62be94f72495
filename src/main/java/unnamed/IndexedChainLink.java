package unnamed;

/**
 * Where a type argument sits: its owner, its position among the owner's arguments, and the link's
 * kind.
 */
public final class IndexedChainLink {
    public final ConverterResult owner;
    public final int index;
    public final int kind;

    public IndexedChainLink(ConverterResult owner, int index, int kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }
}
