package unnamed;

/**
 * Options passed to a DataEncoder; the buffer encoder needs none.
 */
public class EncodeOptions {
}
