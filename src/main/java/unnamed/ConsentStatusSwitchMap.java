package unnamed;

/** The showHealthAlert case taken for each ConsentStatus place. */
public final class ConsentStatusSwitchMap {

    public static final int[] CASES = {1, 2, 3, 4};
}
