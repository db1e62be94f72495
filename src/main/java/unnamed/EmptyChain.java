package unnamed;

/**
 * A chain that knows no class: any object, without type arguments.
 */
public final class EmptyChain extends ConverterChain {
    public static final EmptyChain INSTANCE = new EmptyChain();

    private EmptyChain() {
        super(Object.class);
    }
}
