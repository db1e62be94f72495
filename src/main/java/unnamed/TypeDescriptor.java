package unnamed;

/**
 * A parameter's declared type with the converter resolved for it. The JVM descriptors extend it
 * without either.
 */
public class TypeDescriptor {
    public final ArgumentConverter converter;
    public final TypeOf type;

    public TypeDescriptor(ArgumentConverter converter, TypeOf type) {
        this.converter = converter;
        this.type = type;
    }

    protected TypeDescriptor() {
        this(null, null);
    }
}
