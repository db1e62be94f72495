package unnamed;

/**
 * Where a function's body runs. MAIN runs it on the main thread, which activity calls need; a
 * function without a level runs on the module's background queue.
 */
public enum LogLevel {
    MAIN
}
