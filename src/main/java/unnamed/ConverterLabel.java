package unnamed;

/**
 * Declared parameter types of the device functions, beside those of ConverterName.
 */
public final class ConverterLabel {
    public static final TypeOf OPEN_POWER_SETTINGS_ARG0 = TypeOf.type(String.class);
    public static final TypeOf KEEP_SCREEN_ON_ARG0 = TypeOf.type(Boolean.class);
    public static final TypeOf ACKNOWLEDGE_INTERRUPTION_ARG1 = TypeOf.type(String.class);
    public static final TypeOf OPEN_DIALER_ARG0 = TypeOf.type(String.class);
}
