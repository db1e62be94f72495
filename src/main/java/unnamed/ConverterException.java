package unnamed;

/**
 * A JS value that could not be converted.
 */
public class ConverterException extends RuntimeException {

    /**
     * By code: 2 is a module whose React context holder is gone.
     */
    public ConverterException(int code) {
        super(code == 2 ? "The React context is lost" : "Conversion failed, code " + code);
    }

    public ConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
