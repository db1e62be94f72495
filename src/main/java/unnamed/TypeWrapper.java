package unnamed;

/**
 * Provides the type a handle holds.
 */
public class TypeWrapper implements TypeProvider {
    public final TypeHandleImpl handle;

    public TypeWrapper(TypeHandleImpl handle) {
        this.handle = handle;
    }

    @Override
    public TypeRef getType() {
        return handle.type;
    }
}
