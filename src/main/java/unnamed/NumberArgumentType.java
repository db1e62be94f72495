/*
 * Argument type named "number" that yields a Double, using the default given at construction when
 * the raw value is null.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public final class NumberArgumentType extends TypedArgument {
    public final double defaultValue;

    public NumberArgumentType(IndexedFunctionHolder function, Method method, int i, double d) {
        super(function, "number", method, i);
        this.defaultValue = d;
    }

    public NumberArgumentType(FunctionHolder function, Method method, double d) {
        super(function, "number", method);
        this.defaultValue = d;
    }

    @Override
    public final Object convert(Object obj, Context appContext) {
        // A non-null value must already be a Double; an Integer, for one, fails the cast with
        // ClassCastException.
        if (obj == null) {
            return Double.valueOf(this.defaultValue);
        }
        return Double.valueOf(((Double) obj).doubleValue());
    }
}
