package unnamed;

import kotlin.Unit;

/**
 * Turns a value that the module returns into the value JS receives; Unit becomes null.
 */
public final class ConverterAdapter {
    private final ArgumentConverter converter;

    public ConverterAdapter(ArgumentConverter converter) {
        this.converter = converter;
    }

    public Object adapt(Object value) {
        return value == Unit.INSTANCE ? null : converter.convert(value, null, false);
    }
}
