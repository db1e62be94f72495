package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * The outcome of a WorkScheduler operation. JobScheduler calls finish before they return, so get
 * never waits: it gives null, or throws what made the operation fail.
 */
public final class ResultFuture {

    private final RuntimeException failure;

    ResultFuture(RuntimeException failure) {
        this.failure = failure;
    }

    public Object get(long timeout, TimeUnit unit) {
        if (failure != null) {
            throw failure;
        }
        return null;
    }
}
