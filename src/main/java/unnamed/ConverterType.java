package unnamed;

/**
 * Turns a returned value into what JS receives, and says what kind of JS value that is.
 */
public interface ConverterType {
    ReturnKind getReturnType();

    Object transformValue(Object value);
}
