/*
 * Holds one value given at construction; getValue returns it unchanged.
 */
package unnamed;

public class ValueHandleImpl implements ValueHandle {
    public final Object value;

    public ValueHandleImpl(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
