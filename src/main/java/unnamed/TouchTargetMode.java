package unnamed;

/**
 * How a view takes part in touch targeting once its enabled state is applied.
 */
public enum TouchTargetMode {
    NONE, BOX_NONE, BOX_ONLY, AUTO
}
