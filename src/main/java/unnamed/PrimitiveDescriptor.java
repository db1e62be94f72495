package unnamed;

/**
 * A JVM primitive type; a null primitive type stands for void.
 */
public class PrimitiveDescriptor extends TypeDescriptor {
    public final PrimitiveType primitiveType;

    public PrimitiveDescriptor(PrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }
}
