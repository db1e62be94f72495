/*
 * Root job that works out once, in its constructor, whether it sits under a topmost job. It
 * follows ChildLink parent handles upward and stores the answer for isTopmost.
 */
package unnamed;

public class TopmostNode extends JobBase {
    public final boolean topmost;

    @Override
    public final boolean isTopmost() {
        return this.topmost;
    }

    @Override
    public final boolean isRoot() {
        // Reports root for every instance, whatever topmost holds.
        return true;
    }

    public TopmostNode() {
        super(true);
        initParent(null);
        // The parent handle is read right after initParent(null); anything other than a ChildLink
        // means topmost is false.
        ParentHandle parentHandle = getParentHandle();
        boolean ancestorTopmost = false;

        LinkNode link;
        if (parentHandle instanceof ChildLink) {
            link = (ChildLink) parentHandle;
        } else {
            link = null;
        }
        if (link != null) {
            JobBase ancestor = link.getJob();
            // Stops at the first ancestor that reports topmost, giving true, or at the first
            // handle that is not a ChildLink, giving false. For example, a parent that is not
            // topmost under a topmost grandparent yields true.
            while (true) {
                if (ancestor.isTopmost()) {
                    ancestorTopmost = true;
                    break;
                }
                ParentHandle ancestorHandle = ancestor.getParentHandle();
                LinkNode ancestorLink;
                if (ancestorHandle instanceof ChildLink) {
                    ancestorLink = (ChildLink) ancestorHandle;
                } else {
                    ancestorLink = null;
                }
                if (ancestorLink == null) {
                    break;
                }
                ancestor = ancestorLink.getJob();
            }
            this.topmost = ancestorTopmost;
            return;
        }
        this.topmost = false;
    }

}
