/*
 * Five screen settings: orientation, style, hidden, animated and navigation bar hidden.
 */
package unnamed;

public enum ScreenProperty {
    ORIENTATION,
    STYLE,
    HIDDEN,
    ANIMATED,
    NAVIGATION_BAR_HIDDEN;
}
