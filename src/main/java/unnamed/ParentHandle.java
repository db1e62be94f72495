package unnamed;

/**
 * A job's hold on its parent.
 */
public interface ParentHandle {
    /** The handle of a job without a parent. */
    ParentHandle NONE = new ParentHandle() {
    };
}
