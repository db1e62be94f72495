package unnamed;

/** The place of a ConsentStatus value (1 to 4) in ConsentStatusSwitchMap.CASES. */
public final class StatusOrdinals {

    public static int ordinalOf(int status) {
        return status - 1;
    }
}
