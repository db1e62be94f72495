/*
 * Gives a module property's value by calling its body and passing the result through its adapter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A read-only module property: its body's value, through its adapter.
 */
public final class PropertyDefinition {
    public final String name;
    public final FunctionArgument[] arguments;
    private final ConverterAdapter adapter;
    private final Function1 body;

    public PropertyDefinition(String name, FunctionArgument[] arguments, ConverterAdapter adapter, Function1 body) {
        this.name = name;
        this.arguments = arguments;
        this.adapter = adapter;
        this.body = body;
    }

    public Object get() {
        // The body gets an all-null array sized to the argument list; with two arguments it
        // receives [null, null].
        return adapter.adapt(body.invoke(new Object[arguments.length]));
    }
}
