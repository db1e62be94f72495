package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/** Whether the app's foreground location service runs and shows its notice. */
public final class ServiceStatus {

    /** From API 26 the platform lists only the app's own services. */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = context.getSystemService(ActivityManager.class);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.foreground && context.getPackageName().equals(service.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** A notification of the app is showing on that channel id, or on an id ending in ":" + channel. */
    public static boolean isNoticeShown(Context context, String channel) {
        for (StatusBarNotification shown : TrackingHealthModule.getNotificationManager(context).getActiveNotifications()) {
            String id = shown.getNotification().getChannelId();
            if (channel.equals(id) || id != null && id.endsWith(":" + channel)) {
                return true;
            }
        }
        return false;
    }
}
