package unnamed;

/**
 * An enhanced simple type (null when unchanged), the indices it used, and whether the original
 * is to be kept with it.
 */
public class EnhancementResult {
    public final TypeNode type;
    public final int size;
    public final boolean wrapOriginal;

    public EnhancementResult(TypeNode type, int size, boolean wrapOriginal) {
        this.type = type;
        this.size = size;
        this.wrapOriginal = wrapOriginal;
    }
}
