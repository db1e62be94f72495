/*
 * Runs the tracking watchdog end to end through WatchdogHost under Robolectric. arm stores an
 * owner, consent, expiry, locale and messages, and inspect checks the device; the stored reason,
 * interruption records, JS events and the notice are then read back. The reason and records live
 * in the jasr-active-tracking-health preferences, and the notice is posted with the consent as its
 * tag and id 55024. An alert stays raised until a fix clears it, so tests that want a fresh record
 * call fix between checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The health check on real device states, its notice and the interruption records. */
@RunWith(RobolectricTestRunner.class)
public class HealthCheckTest {
    /**
     * One minute in milliseconds, for the host's clock.
     */
    private static final long MIN = 60_000L;
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String POST = "android.permission.POST_NOTIFICATIONS";
    private final WatchdogHost host = new WatchdogHost();
    private final NotificationManager notifications = host.context.getSystemService(NotificationManager.class);

    private long arm(String consent, String locale, Map<String, Object> messages) {
        // The expiry is one hour after the host's current time, passed to the call as a double.
        long expiry = host.now() + 60 * MIN;
        host.call("armWatchdog", "owner-1", consent, (double) expiry, "trip-1", "duty-1", locale, messages);
        return expiry;
    }

    private String reason() {
        // The reason of the current alert; null when the last check found nothing wrong.
        return host.context.getSharedPreferences("jasr-active-tracking-health", 0).getString("reason", null);
    }

    private void inspect() {
        host.call("inspectWatchdog", "owner-1");
    }

    /** A fix a second later clears the alert, so the next check records anew. */
    private void fix(String consent) {
        // Advancing a second first gives the fix a time after the check that raised the alert.
        host.advance(1000);
        host.call("watchdogFix", consent, (double) host.now());
    }

    private String string(String language, int id) {
        // Reads a string in the given language through a configuration context, so notices are
        // compared with the app's own translations.
        Configuration config = new Configuration(host.context.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(language));
        return host.context.createConfigurationContext(config).getString(id);
    }

    private void assertNotice(String consent, String title, String text) {
        // Looks the notice up by its consent tag and id 55024.
        Notification notice = shadowOf(notifications).getNotification(consent, 55024);
        assertEquals(title, notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void reportsFirstFailingReasonInOrder() {
        arm("c1", "en", new HashMap<>());
        LocationManager location = host.context.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(false);
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.foreground = true;
        // A foreground LocationTaskService entry, which the running-service step looks for.
        service.service = new ComponentName(host.context, "expo.modules.location.services.LocationTaskService");
        // Everything fails at first; each step mends the reason just reported, leaving the later ones.
        String[] reasons = {"permission_revoked", "approximate_location", "notification_disabled", "location_disabled", "background_restricted", "service_stopped", "foreground_notice_missing"};
        Runnable[] mends = {
            () -> {
                host.grant("android.permission.ACCESS_COARSE_LOCATION");
                host.grant("android.permission.ACCESS_BACKGROUND_LOCATION");
            },
            () -> host.grant(FINE),
            () -> host.grant(POST),
            () -> shadowOf(location).setLocationEnabled(true),
            () -> shadowOf(host.context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(host.context.getPackageName(), true),
            () -> shadowOf(host.context.getSystemService(ActivityManager.class)).setServices(List.of(service)),
            () -> notifications.notify(1, new Notification.Builder(host.context, "owner-1:jasr-driver-trip-location").setSmallIcon(android.R.drawable.ic_dialog_info).build())};
        // Each pass checks, expects the next reason, clears the alert with a fix, then mends that
        // cause.
        for (int i = 0; i < reasons.length; i++) {
            inspect();
            assertEquals(reasons[i], reason());
            fix("c1");
            mends[i].run();
        }
        inspect();
        assertNull(reason());
        // With every cause mended, five minutes without a fix raise updates_stale.
        host.advance(5 * MIN);
        inspect();
        assertEquals("updates_stale", reason());
    }

    @Test
    public void recordsInterruptionsAndTellsJs() throws Exception {
        host.observe("onTrackingInterrupted");
        arm("c1", "en", new HashMap<>());
        inspect();
        // Two checks of one unresolved alert send only one event.
        inspect();
        assertEquals(List.of("onTrackingInterrupted"), host.events);
        Map<?, ?> device = (Map<?, ?>) ((Map<?, ?>) host.call("readInterruption", "owner-1")).get("device");
        assertEquals(Map.of("os", "android", "osVersion", Build.VERSION.RELEASE, "model", Build.MODEL, "appVersion", "1.0", "appBuild", 1), device);
        host.reboot();
        // After the reboot, the foreground check adds a second record, rebooted, to the one from
        // the checks.
        host.call("watchdogNeedsForegroundAfterReboot", "owner-1", "c1");
        JSONArray records = new JSONArray(host.context.getSharedPreferences("jasr-active-tracking-health", 0).getString("events", null));
        assertEquals(2, records.length());
        assertEquals("rebooted", records.getJSONObject(1).getString("reason"));
    }

    @Test
    public void postsTheNotice() {
        host.grant(POST);
        long expiry = arm("c1", "en", new HashMap<>());
        host.advance(MIN);
        inspect();
        assertNotice("c1", string("en", R.string.tracking_health_notice_title), string("en", R.string.tracking_health_notice_permission));
        Notification notice = shadowOf(notifications).getNotification("c1", 55024);
        assertEquals(string("en", R.string.tracking_health_notice_channel), notifications.getNotificationChannel(notice.getChannelId()).getName().toString());
        // The notice times out when the watch expires: 59 minutes from now here, after one minute
        // has passed.
        assertEquals(expiry - host.now(), notice.getTimeoutAfter());
        // Tapping the notice opens the app's Activity.
        assertEquals("android.app.Activity", shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void inspectsReadsAcknowledgesAndPurges() {
        arm("c1", "en", new HashMap<>());
        long firstAt = host.now();
        inspect();
        // The fix clears the first alert, so the second check makes a second record.
        fix("c1");
        inspect();
        // The newer of the owner's two records is read first.
        Map<?, ?> latest = (Map<?, ?>) host.call("readInterruption", "owner-1");
        assertEquals(host.now(), latest.get("atMs"));
        assertEquals("permission_revoked", latest.get("reason"));
        assertEquals("trip-1", latest.get("tripId"));
        assertEquals("duty-1", latest.get("dutyId"));
        // Acknowledging the newer record leaves the older one, made at arm time, as the one read.
        host.call("acknowledgeInterruption", "owner-1", latest.get("id"));
        assertEquals(firstAt, ((Map<?, ?>) host.call("readInterruption", "owner-1")).get("atMs"));
        host.call("purgeWatchdogEvents", "owner-1");
        assertNull(host.call("readInterruption", "owner-1"));
    }

    @Test
    public void noticeFollowsLocaleAndMessages() {
        host.grant(POST);
        arm("c1", "ar", new HashMap<>());
        inspect();
        // The ar locale takes Arabic resources for both the title and the text.
        assertNotice("c1", string("ar", R.string.tracking_health_notice_title), string("ar", R.string.tracking_health_notice_permission));
        Map<String, Object> messages = new HashMap<>(Map.of("title", "Tracking paused", "permission_revoked", "Allow location", "channel", "Trip alerts"));
        arm("c2", "en", messages);
        inspect();
        // Messages passed to arm override the title, the permission text and the channel name,
        // while the channel id stays fixed.
        assertNotice("c2", "Tracking paused", "Allow location");
        assertEquals("Trip alerts", notifications.getNotificationChannel("jasr-active-tracking-health").getName().toString());
    }

    @Test
    public void noticeIsNotPostedTwice() {
        host.grant(POST);
        arm("c1", "en", new HashMap<>());
        inspect();
        // The driver dismisses it; later checks of the same alert leave it dismissed.
        notifications.cancel("c1", 55024);
        // Checking the same alert again does not repost the dismissed notice.
        inspect();
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void recordsOlderThanAWeekArePruned() {
        arm("c1", "en", new HashMap<>());
        inspect();
        host.advance(7 * 24 * 60 * MIN);
        // A record exactly seven days old is still read; one millisecond later it is pruned.
        assertNotNull(host.call("readInterruption", "owner-1"));
        host.advance(1);
        assertNull(host.call("readInterruption", "owner-1"));
    }
}
