package unnamed;

/**
 * A JVM array type, "[" followed by its element type.
 */
public class ArrayDescriptor extends TypeDescriptor {
    public final TypeDescriptor elementType;

    public ArrayDescriptor(TypeDescriptor elementType) {
        this.elementType = elementType;
    }
}
