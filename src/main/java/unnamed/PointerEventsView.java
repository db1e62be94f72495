package unnamed;

/**
 * A view that carries its own pointerEvents.
 */
public interface PointerEventsView {
    PointerEventsMode getPointerEvents();
}
