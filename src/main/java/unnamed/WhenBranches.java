package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class WhenBranches {

    /**
     * Reached when a value matches none of the branches its code knows.
     */
    public static void noMatch() {
        throw new NoWhenBranchMatchedException();
    }
}
