package unnamed;

public interface InstanceFactory {
    /**
     * A new instance on each call.
     */
    Object create();
}
