package unnamed;

import expo.modules.kotlin.jni.ExpectedType;

/**
 * Turns one JS value into the JVM value that a function body receives.
 */
public abstract class ArgumentConverter {

    public abstract ExpectedType getExpectedType();

    public abstract boolean isOptional();

    public abstract Object convert(Object value, ModuleContext context, boolean strict);
}
