/*
 * Names the alert channel and creates or finds it, and makes builders that post on it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The watchdog's alert channel, "jasr-active-tracking-health". */
public final class NotificationChannels {

    static final String ALERT_CHANNEL = "jasr-active-tracking-health";

    /** The alert channel, or null before it is created. */
    public static NotificationChannel getAlertChannel(NotificationManager manager) {
        return manager.getNotificationChannel(ALERT_CHANNEL);
    }

    /**
     * The channel exists only after it is passed to NotificationManager.createNotificationChannel.
     * IMPORTANCE_HIGH lets its alerts make sound and show as heads-up.
     */
    public static NotificationChannel createAlertChannel(String name) {
        return new NotificationChannel(ALERT_CHANNEL, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Notification.Builder newAlertBuilder(Context context) {
        return new Notification.Builder(context, ALERT_CHANNEL);
    }
}
