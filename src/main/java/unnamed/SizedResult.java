package unnamed;

/**
 * An enhanced type (null when unchanged) and the number of indices it used. The third argument
 * is the default-argument mask the compiled callers pass (always 10); it changes nothing.
 */
public class SizedResult {
    public final TypeNode value;
    public final int size;

    public SizedResult(TypeNode value, int size, int defaultMask) {
        this.value = value;
        this.size = size;
    }
}
