/*
 * Immutable value with one flag per edge; equals, hashCode and toString all cover the four flags.
 */
package unnamed;

public final class SafeAreaViewEdges {
    public final boolean bottom;

    public final boolean left;
    public final boolean right;
    public final boolean top;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SafeAreaViewEdges)) {
            return false;
        }
        SafeAreaViewEdges safeAreaViewEdges = (SafeAreaViewEdges) obj;
        return this.left == safeAreaViewEdges.left && this.top == safeAreaViewEdges.top && this.right == safeAreaViewEdges.right && this.bottom == safeAreaViewEdges.bottom;
    }

    @Override
    public final int hashCode() {
        // Hashes left, top, right, then bottom with multiplier 31, using only the fields that
        // equals compares, so equal edges hash alike.
        return HashCodes.combine(HashCodes.combine(Boolean.hashCode(this.left) * 31, 31, this.top), 31, this.right) + Boolean.hashCode(this.bottom);
    }

    @Override
    public final String toString() {
        return "SafeAreaViewEdges(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }

    /**
     * Arguments go left, top, right, bottom, the order toString prints, not the order in which the
     * fields are declared.
     */
    public SafeAreaViewEdges(boolean left, boolean top, boolean right, boolean bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
