package unnamed;

/**
 * The JS side's promise for one function call.
 */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message, Throwable cause);
}
