package unnamed;

/** Thrown when a switch meets a value that none of its cases takes. */
public class UnmatchedCaseException extends RuntimeException {

    public UnmatchedCaseException(int value) {
        super("No case matched " + value);
    }
}
