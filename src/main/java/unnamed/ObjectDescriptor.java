package unnamed;

/**
 * A JVM class type by its internal name, such as java/lang/String.
 */
public class ObjectDescriptor extends TypeDescriptor {
    public final String internalName;

    public ObjectDescriptor(String internalName) {
        this.internalName = internalName;
    }
}
