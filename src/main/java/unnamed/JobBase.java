package unnamed;

/**
 * A job in a tree: it reaches its parent through its parent handle.
 */
public abstract class JobBase {
    public final boolean active;
    private ParentHandle parentHandle;

    protected JobBase(boolean active) {
        this.active = active;
    }

    /**
     * Links this job under parent. With no parent the handle links nowhere.
     */
    public final void initParent(JobBase parent) {
        parentHandle = parent == null ? ParentHandle.NONE : new ChildLink(parent);
    }

    public final ParentHandle getParentHandle() {
        return parentHandle;
    }

    public abstract boolean isTopmost();

    public abstract boolean isRoot();
}
