/*
 * Maps a concrete value handle to another value handle.
 */
package unnamed;

public interface ValueAdapter {
    ValueHandle adaptValue(ValueHandleImpl value);
}
