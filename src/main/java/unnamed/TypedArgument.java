package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * One argument of a function, of a named JS type, converted by its subclass.
 */
public abstract class TypedArgument {
    public final FunctionHolder function;
    public final String typeName;
    public final Method method;
    /** The argument's position, or -1 when the function does not number its arguments. */
    public final int index;

    protected TypedArgument(IndexedFunctionHolder function, String typeName, Method method, int index) {
        this.function = function;
        this.typeName = typeName;
        this.method = method;
        this.index = index;
    }

    protected TypedArgument(FunctionHolder function, String typeName, Method method) {
        this.function = function;
        this.typeName = typeName;
        this.method = method;
        this.index = -1;
    }

    public abstract Object convert(Object value, Context appContext);
}
