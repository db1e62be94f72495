package unnamed;

/**
 * A definitely not-null type: the original made non-null. Asking for it nullable gives the
 * original back as nullable.
 */
public class NotNullWrappedType extends SimpleTypeNode {
    public final SimpleTypeNode original;

    public NotNullWrappedType(SimpleTypeNode original) {
        super(original.attributes, original.constructor, original.arguments, false);
        this.original = original;
    }

    @Override
    public SimpleTypeNode withNullability(boolean nullable) {
        return nullable ? original.withNullability(true) : this;
    }
}
