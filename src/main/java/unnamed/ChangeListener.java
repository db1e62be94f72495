/*
 * Callback for a change to an ObservedValue, with a flag set for intermediate changes.
 */
package unnamed;

public interface ChangeListener {
  public void onChanged(ObservedValue value, boolean isIntermediate);
}
