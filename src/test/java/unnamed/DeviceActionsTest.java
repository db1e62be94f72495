/*
 * Tests under Robolectric the device actions that WatchdogHost answers by name through call and
 * get. These cover launching the dialer and settings screens, the keep-screen-on window flag, the
 * trip notice lookup, and reads of battery, background and sensor state. Settings screens resolve
 * only after resolve registers a match, and started takes the next intent the host activity
 * launched, so null there means nothing was started. Platform state such as build brand, power
 * manager, activity manager and sensors is set through Robolectric shadows before each call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.PowerManager;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DeviceActionsTest {
    /**
     * Mask for the keep-screen-on window flag, so asserts read only that bit.
     */
    private static final int KEEP_ON = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    /**
     * The battery optimisation list, the last screen that both battery actions fall back to.
     */
    private static final String LIST = "android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS";
    private final WatchdogHost host = new WatchdogHost();

    private Intent started() {
        // Pops the next started intent; null when the activity started nothing since the last pop.
        return shadowOf(host.activity).getNextStartedActivity();
    }

    /** Lets an implicit intent resolve to a settings screen. */
    private void resolve(String action, Uri data) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.Screen";
        // The match holds for this exact action and data only, so another data Uri with the same
        // action still resolves to nothing.
        shadowOf(host.context.getPackageManager()).addResolveInfoForIntent(new Intent(action, data), info);
    }

    @Test
    public void openDialerFillsInAnAcceptedNumberOnly() {
        // A plus sign followed by digits is accepted and dialled as given; a number with a space
        // returns false and launches nothing.
        assertEquals(true, host.call("openDialer", "tel:+15551234567"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15551234567", dial.getDataString());
        assertEquals(false, host.call("openDialer", "tel:555 1234"));
        assertNull(started());
    }

    @Test
    public void activityActionsRefuseWithoutALiveActivity() {
        Activity live = host.activity;
        // With no activity, each activity action gives false and openBatterySettings gives null;
        // with a finished activity, keepScreenOn also refuses and leaves the flag clear.
        host.activity = null;
        assertEquals(false, host.call("openDialer", "tel:+15551234567"));
        assertEquals(false, host.call("openPowerSettings", "appBattery"));
        assertEquals(false, host.call("requestBatteryExemption"));
        assertNull(host.call("openBatterySettings"));
        host.activity = live;
        live.finish();
        assertEquals(false, host.call("keepScreenOn", true));
        assertEquals(0, live.getWindow().getAttributes().flags & KEEP_ON);
        assertNull(started());
    }

    @Test
    public void openPowerSettingsStartsTheFirstScreenThatResolves() {
        // Before anything resolves the call returns false; afterwards batterySaver opens the power
        // usage summary and appBattery opens the app's details page, started as a new task.
        assertEquals(false, host.call("openPowerSettings", "appBattery"));
        assertNull(started());
        resolve("android.intent.action.POWER_USAGE_SUMMARY", null);
        assertEquals(true, host.call("openPowerSettings", "batterySaver"));
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", started().getAction());
        resolve("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:unnamed.watchdog"));
        assertEquals(true, host.call("openPowerSettings", "appBattery"));
        Intent details = started();
        assertEquals("package:unnamed.watchdog", details.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void keepScreenOnSetsAndClearsTheFlagAndDimBrightness() {
        WindowManager.LayoutParams attrs = host.activity.getWindow().getAttributes();
        // Turning it on sets the flag and dims brightness to 0.08; turning it off clears the flag
        // and sets -1, the platform's value for no brightness override.
        assertEquals(true, host.call("keepScreenOn", true));
        assertEquals(KEEP_ON, attrs.flags & KEEP_ON);
        assertEquals(0.08f, attrs.screenBrightness, 0f);
        assertEquals(true, host.call("keepScreenOn", false));
        assertEquals(0, attrs.flags & KEEP_ON);
        assertEquals(-1f, attrs.screenBrightness, 0f);
    }

    @Test
    public void openBatterySettingsFallsFromVendorToAppToBatteryList() {
        // The brand wins over the manufacturer; a vendor screen that is not installed is skipped.
        ShadowBuild.setBrand(" POCO");
        // The brand " POCO", leading space included, still picks the vendor screen despite a
        // samsung manufacturer.
        ShadowBuild.setManufacturer("samsung");
        ComponentName power = new ComponentName("com.miui.securitycenter", "com.miui.powercenter.PowerSettings");
        shadowOf(host.context.getPackageManager()).addActivityIfNotPresent(power);
        assertEquals("vendor", host.call("openBatterySettings"));
        assertEquals(power, started().getComponent());
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        // With no vendor screen for google, the app's details page opens and the result is app.
        assertEquals("app", host.call("openBatterySettings"));
        assertEquals("package:unnamed.watchdog", started().getDataString());
        // checkActivities(true) makes starting an intent that no activity resolves fail, so the
        // details page now fails and the call returns null until the list resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(host.call("openBatterySettings"));
        resolve(LIST, null);
        assertEquals("battery", host.call("openBatterySettings"));
        assertEquals(LIST, started().getAction());
    }

    @Test
    public void requestBatteryExemptionAsksForThisPackageThenTheList() {
        // The request dialog names this package; when nothing resolves the call returns false, and
        // with the list resolving it opens the list instead.
        assertEquals(true, host.call("requestBatteryExemption"));
        Intent request = started();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
        assertEquals("package:unnamed.watchdog", request.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(false, host.call("requestBatteryExemption"));
        resolve(LIST, null);
        assertEquals(true, host.call("requestBatteryExemption"));
        assertEquals(LIST, started().getAction());
    }

    @Test
    public void hasTripServiceNoticeIsTrueWhileTheTripNoticeShows() {
        String channel = "jasr-driver-trip-location";
        NotificationManager manager = host.context.getSystemService(NotificationManager.class);
        // The answer is true only while a notification on that exact channel is active; cancelling
        // it turns the answer back to false.
        assertEquals(false, host.call("hasTripServiceNotice", channel));
        manager.notify(7, new Notification.Builder(host.context, channel).setSmallIcon(android.R.drawable.ic_menu_mylocation).build());
        assertEquals(true, host.call("hasTripServiceNotice", channel));
        assertEquals(false, host.call("hasTripServiceNotice", "other-channel"));
        manager.cancel(7);
        assertEquals(false, host.call("hasTripServiceNotice", channel));
    }

    @Test
    public void batteryStateReadsTheStickyBroadcast() {
        // Level 37 of scale 50 gives 74.0 percent, and status 2 counts as charging.
        battery(37, 50, 2);
        assertEquals(map("batteryPct", 74.0, "charging", true), host.get("batteryState"));
        // A level outside its scale gives no percent.
        battery(60, 50, 3);
        // Status 3 is not charging.
        assertEquals(map("batteryPct", null, "charging", false), host.get("batteryState"));
    }

    private static Map<Object, Object> map(Object... keysAndValues) {
        // A LinkedHashMap, unlike Map.of, accepts the null percent; Map equality ignores entry
        // order.
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void battery(int level, int scale, int status) {
        // Sent sticky so that a later read of the battery broadcast finds the last one sent.
        host.context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale).putExtra("status", status));
    }

    @Test
    public void backgroundSettingsReportsTheAppDeviceAndPowerState() {
        ShadowBuild.setManufacturer("HMD Global");
        ShadowBuild.setBrand("Nokia");
        ShadowPowerManager power = shadowOf(host.context.getSystemService(PowerManager.class));
        power.setIgnoringBatteryOptimizations("unnamed.watchdog", true);
        power.setIsPowerSaveMode(true);
        power.setLocationPowerSaveMode(PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF);
        shadowOf(host.context.getSystemService(ActivityManager.class)).setBackgroundRestricted(true);
        shadowOf(host.context.getSystemService(UsageStatsManager.class)).setCurrentAppStandbyBucket(UsageStatsManager.STANDBY_BUCKET_RARE);
        // 40 and 1 are the values of STANDBY_BUCKET_RARE and
        // LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF set above, and appBuild comes back as the
        // string "1".
        assertEquals(map("appBuild", "1", "manufacturer", "HMD Global", "brand", "Nokia", "batteryExempt", true, "backgroundRestricted", true,
                "standbyBucket", 40, "powerSaveMode", true, "locationPowerSaveMode", 1), host.get("backgroundSettings"));
    }

    @Test
    public void accelerometerMaxGIsItsRangeInG() {
        // Null with no accelerometer; a range of 156.9064 m/s² divided by standard gravity,
        // 9.80665, gives 16.0 g.
        assertNull(host.get("accelerometerMaxG"));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(accelerometer).setMaximumRange(156.9064f);
        shadowOf(host.context.getSystemService(SensorManager.class)).addSensor(accelerometer);
        assertEquals(16.0, (Double) host.get("accelerometerMaxG"), 1e-6);
    }
}
