package unnamed;

/**
 * Always reports itself as a root. topmost is fixed once in the constructor.
 */
public class TopmostNode extends JobBase {
    public final boolean topmost;

    @Override
    public final boolean isTopmost() {
        return this.topmost;
    }

    @Override
    public final boolean isRoot() {
        return true;
    }

    public TopmostNode() {
        super(true);
        initParent(null);
        ParentHandle mVar = getParentHandle();
        boolean z = false;
        boolean p;

        LinkNode nodechain;
        if (mVar instanceof ChildLink) {
            nodechain = (ChildLink) mVar;
        } else {
            nodechain = null;
        }
        // Walks up through ChildLink parents. topmost becomes true if any ancestor is topmost. The
        // walk stops at the first parent that is not a ChildLink.
        if (nodechain != null) {
            JobBase rootnode = nodechain.getJob();
            while (true) {
                if (rootnode.isTopmost()) {
                    z = true;
                    break;
                }
                ParentHandle mVar2 = rootnode.getParentHandle();
                LinkNode nodeChain2;
                if (mVar2 instanceof ChildLink) {
                    nodeChain2 = (ChildLink) mVar2;
                } else {
                    nodeChain2 = null;
                }
                if (nodeChain2 == null) {
                    break;
                }
                rootnode = nodeChain2.getJob();
            }
            this.topmost = z;
            return;
        }
        // With no ChildLink parent, the node is never topmost.
        p = false;
        this.topmost = p;
    }

}
