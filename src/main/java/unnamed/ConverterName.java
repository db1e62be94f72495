/*
 * Declares the parameter types of the watchdog module's functions as TypeOf constants named by
 * function and position: mostly non-null Strings, two Doubles, five nullable Strings and one
 * String-to-String map.
 */
package unnamed;

import java.util.Map;

/**
 * The declared type of each function parameter of the watchdog module, by function and position.
 */
public final class ConverterName {
    public static final TypeOf HAS_TRIP_SERVICE_NOTICE_ARG0 = TypeOf.type(String.class);
    public static final TypeOf ARM_WATCHDOG_ARG0 = TypeOf.type(String.class);
    public static final TypeOf ARM_WATCHDOG_ARG1 = TypeOf.type(String.class);
    /**
     * Through ConverterFactory, any JS number is accepted here and widened to Double, so 5 becomes
     * 5.0.
     */
    public static final TypeOf ARM_WATCHDOG_ARG2 = TypeOf.type(Double.class);
    /**
     * Through FunctionArgument.convert, a nullableType position lets a JS null through, while a
     * type position refuses it with IllegalArgumentException.
     */
    public static final TypeOf ARM_WATCHDOG_ARG3 = TypeOf.nullableType(String.class);
    public static final TypeOf ARM_WATCHDOG_ARG4 = TypeOf.nullableType(String.class);
    public static final TypeOf ARM_WATCHDOG_ARG5 = TypeOf.type(String.class);
    /**
     * ConverterFallback.toTypeDescriptor turns the two projections into key and value
     * ArgumentTypes, so each key and each value must itself be a String or conversion is refused.
     */
    public static final TypeOf ARM_WATCHDOG_ARG6 = TypeOf.genericType(Map.class, TypeProjection.invariant(TypeOf.type(String.class)), TypeProjection.invariant(TypeOf.type(String.class)));
    public static final TypeOf INSPECT_WATCHDOG_ARG0 = TypeOf.type(String.class);
    public static final TypeOf CLEAR_WATCHDOG_ARG0 = TypeOf.nullableType(String.class);
    public static final TypeOf RETRY_ENDED_WATCHDOG_ARG0 = TypeOf.type(String.class);
    public static final TypeOf RETRY_ENDED_WATCHDOG_ARG1 = TypeOf.nullableType(String.class);
    public static final TypeOf RETRY_ENDED_WATCHDOG_ARG2 = TypeOf.nullableType(String.class);
    public static final TypeOf SUSPEND_WATCHDOG_ARG0 = TypeOf.type(String.class);
    public static final TypeOf WATCHDOG_NEEDS_FOREGROUND_AFTER_REBOOT_ARG0 = TypeOf.type(String.class);
    public static final TypeOf WATCHDOG_NEEDS_FOREGROUND_AFTER_REBOOT_ARG1 = TypeOf.type(String.class);
    public static final TypeOf CURRENT_WATCHDOG_REASON_ARG0 = TypeOf.type(String.class);
    public static final TypeOf CURRENT_WATCHDOG_REASON_ARG1 = TypeOf.type(String.class);
    public static final TypeOf PURGE_WATCHDOG_EVENTS_ARG0 = TypeOf.type(String.class);
    public static final TypeOf WATCHDOG_FIX_ARG0 = TypeOf.type(String.class);
    public static final TypeOf WATCHDOG_FIX_ARG1 = TypeOf.type(Double.class);
    public static final TypeOf READ_INTERRUPTION_ARG0 = TypeOf.type(String.class);
    /**
     * ACKNOWLEDGE_INTERRUPTION_ARG1 is declared in ConverterLabel, not here.
     */
    public static final TypeOf ACKNOWLEDGE_INTERRUPTION_ARG0 = TypeOf.type(String.class);
}
