package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** The checks behind hasTripServiceNotice. */
public final class DeviceChecks {

    /** Notices are found by channel id, which notifications have from API 26. */
    public static boolean isAvailable(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getSystemService(NotificationManager.class) != null;
    }

    /** The trip service's notice on channel target is showing. */
    public static boolean isAllowed(Context context, String target) {
        return ServiceStatus.isNoticeShown(context, target);
    }
}
