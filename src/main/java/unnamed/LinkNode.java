package unnamed;

/**
 * A node kept by a job.
 */
public abstract class LinkNode {
    private final JobBase job;

    protected LinkNode(JobBase job) {
        this.job = job;
    }

    public final JobBase getJob() {
        return job;
    }
}
