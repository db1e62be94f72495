package unnamed;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UIManager;

/**
 * Where a watchdog consent stands against the stored session: 1 not the stored consent, 2 ended,
 * 3 rebooted since arming and not past its wall-clock expiry, 4 live in this boot.
 */
public final class ConsentStatus {

    /**
     * The wall-clock expiry ends a session in any boot, the elapsed one only in the boot that armed
     * it, since the elapsed clock restarts at boot. Below API 26 nothing is live.
     */
    public static int evaluate(String consent, String storedConsent, int sdk, long now, long expiry, long elapsedNow, long elapsedExpiry, int bootNow, int bootStored) {
        if (!consent.equals(storedConsent)) {
            return 1;
        }
        if (sdk < 26 || now >= expiry || bootNow == bootStored && elapsedNow >= elapsedExpiry) {
            return 2;
        }
        return bootNow != bootStored ? 3 : 4;
    }

    /** The host's UI manager, which finds views by tag, or null. */
    public static UIManager uiManagerFor(ReactContext context) {
        return context.uiManager;
    }
}
