/*
 * Calls a module function's body synchronously and resolves the promise with the result, converted
 * to the mode's type.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

/**
 * Runs its body on the caller's thread. The mode is the return type: 0 boolean, 1 double, 2 float,
 * 3 int, 4 String.
 */
public final class SyncFunction extends ModuleFunction {
    public final int mode;

    public SyncFunction(String name, FunctionArgument[] arguments, Function<?> body, int mode) {
        super(name, arguments, body);
        this.mode = mode;
    }

    @Override
    public void call(Object[] values, Promise promise) {
        Object result;
        try {
            // A ClassCastException from this cast or from the switch is caught below and turned
            // into a rejection.
            result = ((Function1) body).invoke(convertArguments(values));
            switch (mode) {
                // For example, mode 3 with a Long 5 resolves Integer 5.
                case 1 -> result = ((Number) result).doubleValue();
                case 2 -> result = ((Number) result).floatValue();
                case 3 -> result = ((Number) result).intValue();
                // Modes 0 and 4, and any other value, land here. Every mode except 0 casts to
                // String.
                default -> result = mode == 0 ? (Boolean) result : (String) result;
            }
        } catch (Throwable error) {
            reject(promise, error);
            return;
        }
        // Kept outside the try, so an exception thrown by resolve is not turned into a reject.
        promise.resolve(result);
    }
}
