package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Runs its body on the module's background queue, or on the main thread when its logLevel is MAIN.
 * With mode 0 the body takes the arguments and the promise and settles it; otherwise its result
 * resolves the promise, Unit as null.
 */
public final class AsyncFunction extends ModuleFunction {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(task -> new Thread(task, "expo.modules.AsyncFunctionQueue"));

    public final int mode;

    public AsyncFunction(String name, FunctionArgument[] arguments, Function<?> body, int mode) {
        super(name, arguments, body);
        this.mode = mode;
    }

    @Override
    public void call(Object[] values, Promise promise) {
        Runnable run = () -> {
            try {
                Object[] converted = convertArguments(values);
                if (mode == 0) {
                    ((Function2) body).invoke(converted, promise);
                } else {
                    Object result = ((Function1) body).invoke(converted);
                    promise.resolve(result == Unit.INSTANCE ? null : result);
                }
            } catch (Throwable error) {
                reject(promise, error);
            }
        };
        if (logLevel == LogLevel.MAIN) {
            new Handler(Looper.getMainLooper()).post(run);
        } else {
            QUEUE.execute(run);
        }
    }
}
