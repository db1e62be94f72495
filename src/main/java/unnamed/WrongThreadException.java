package unnamed;

/**
 * Work that must run on one thread was run on another.
 */
public class WrongThreadException extends RuntimeException {

    public WrongThreadException(String message, Throwable cause) {
        super(message, cause);
    }
}
