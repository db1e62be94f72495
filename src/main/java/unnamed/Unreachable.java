package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Unreachable {

    /**
     * Thrown where a switch over a closed set of cases met a value outside it.
     */
    public static void noBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
