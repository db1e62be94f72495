package unnamed;

/**
 * A handle on a type, passed to TrackingHealthModule.getType(TypeHandle).
 */
public interface TypeHandle {
}
