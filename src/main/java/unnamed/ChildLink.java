package unnamed;

/**
 * A child's handle on its parent job, which getJob() gives.
 */
public final class ChildLink extends LinkNode implements ParentHandle {

    public ChildLink(JobBase parent) {
        super(parent);
    }
}
