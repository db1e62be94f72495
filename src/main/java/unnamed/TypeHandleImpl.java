/*
 * Holds one type reference, which TypeWrapper hands out.
 */
package unnamed;

public class TypeHandleImpl implements TypeHandle {
    public final TypeRef type;

    public TypeHandleImpl(TypeRef type) {
        this.type = type;
    }
}
