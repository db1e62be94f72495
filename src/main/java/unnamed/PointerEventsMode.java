package unnamed;

/**
 * A view's pointerEvents prop. The order is relied on by TrackingHealthModule.resolvePointerEvents.
 */
public enum PointerEventsMode {
    NONE, BOX_NONE, BOX_ONLY, AUTO
}
