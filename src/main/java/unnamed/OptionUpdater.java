package unnamed;

/**
 * The updater an Option carries with its value.
 */
public interface OptionUpdater {
}
