package unnamed;

/**
 * The JS value types that a converter says it accepts.
 */
public enum NativeValueType {
    ANY,
    JS_FUNCTION,
    INT,
    VIEW_TAG
}
