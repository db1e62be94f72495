package unnamed;

import kotlin.Function;

/**
 * A function of a module's definition, as JS calls it: the arguments are converted, the body runs,
 * and the promise is settled. A failure reaches JS naming the function.
 */
public abstract class ModuleFunction {
    public final String name;
    public final FunctionArgument[] arguments;
    public final Function<?> body;
    public LogLevel logLevel;

    protected ModuleFunction(String name, FunctionArgument[] arguments, Function<?> body) {
        this.name = name;
        this.arguments = arguments;
        this.body = body;
    }

    public abstract void call(Object[] values, Promise promise);

    protected Object[] convertArguments(Object[] values) {
        if (values.length != arguments.length) {
            throw new IllegalArgumentException("Received " + values.length + " arguments, but " + arguments.length + " were expected");
        }
        Object[] converted = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            try {
                converted[i] = arguments[i].convert(values[i]);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("The argument at index " + i + " is not valid: " + e.getMessage(), e);
            }
        }
        return converted;
    }

    protected void reject(Promise promise, Throwable error) {
        promise.reject("ERR_FUNCTION_CALL", "Call to function '" + name + "' has been rejected.\n→ Caused by: " + error.getMessage(), error);
    }
}
