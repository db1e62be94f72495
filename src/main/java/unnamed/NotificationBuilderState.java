/*
 * Copies a NotificationBuilder's settings onto a new platform Notification.Builder, which a
 * NotificationStyle then extends before building. Flag bits from the notification, from the
 * builder and from the foreground-service switch are merged first, and the merged flags decide
 * several setters. Setters that older API levels lack are called only behind SDK checks.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

/**
 * A NotificationBuilder's settings put onto a platform Notification.Builder, for the style to add to
 * and build to build.
 */
public final class NotificationBuilderState {
    public final NotificationBuilder builder;
    public final Notification.Builder notificationBuilder;
    public final int groupAlertBehavior;

    public NotificationBuilderState(NotificationBuilder b) {
        this.builder = b;
        // Copied so the gated setGroupAlertBehavior call below and later readers see the same
        // value.
        this.groupAlertBehavior = b.groupAlertBehavior;
        Notification n = b.notification;
        // The constructor taking a channel id exists from API 26; older devices get the
        // channel-less one.
        Notification.Builder nb = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(b.context, b.channelId) : new Notification.Builder(b.context);
        // b.flags holds flag bits beyond those set through setFlag; a foreground service's notice
        // carries FLAG_FOREGROUND_SERVICE.
        int flags = n.flags | b.flags | (b.foregroundService ? Notification.FLAG_FOREGROUND_SERVICE : 0);
        nb.setWhen(n.when).setShowWhen(b.showWhen).setSmallIcon(b.icon)
                .setContentTitle(b.title).setContentText(b.text).setContentInfo(b.contentInfo)
                .setContentIntent(b.contentIntent).setDefaults(n.defaults).setSound(n.sound, n.audioAttributes)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce(b.onlyAlertOnce || (flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setLocalOnly(b.localOnly).setGroup(b.groupKey).setGroupSummary(b.groupSummary)
                .setCategory(b.category).setColor(b.color).setVisibility(b.visibility)
                .setProgress(b.progressMax, b.progress, false).addExtras(b.extras);
        // With no large icon the setter is skipped, so the platform default stays.
        if (b.largeIcon != null) {
            nb.setLargeIcon(b.largeIcon.toIcon(b.context));
        }
        // Each action must be a Notification.Action; anything else fails the cast.
        for (Object action : b.actions) {
            nb.addAction((Notification.Action) action);
        }
        for (Object person : b.people) {
            nb.addPerson((String) person);
        }
        // Wear actions go into one WearableExtender, added before the custom extenders are
        // applied.
        if (!b.wearActions.isEmpty()) {
            nb.extend(new Notification.WearableExtender().addActions(b.wearActions));
        }
        for (Object extender : b.extenders) {
            nb.extend((Notification.Extender) extender);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nb.setColorized(b.colorized).setGroupAlertBehavior(b.groupAlertBehavior);
        }
        // From API 30 the flags without a setter of their own (insistent, no clear...) are set too.
        if (Build.VERSION.SDK_INT >= 30) {
            // The merged flags include the foreground bit, so every bit gathered above lands on
            // the builder.
            nb.setFlag(flags, true);
        }
        this.notificationBuilder = nb;
    }
}
