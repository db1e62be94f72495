/*
 * Tests WatchdogModule's definition tables and calls made through WatchdogHost, which plays the JS
 * bridge. The host converts and checks arguments and rejects bad calls with messages that name the
 * function. It queues main-thread functions on the main looper, reads properties and hooks the
 * single event to TrackingHealthModule.onAlertRecorded. Each test builds its own host, so no
 * session state carries over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchdogModuleTest {

    @Test
    public void definitionHoldsTheFunctionsPropertiesAndEvent() {
        // The tables are compared as sorted sets, so declaration order does not matter; there are
        // 18 functions, 3 properties and one event, and the event is compared as a list.
        ModuleDefinition definition = new WatchdogModule().definition();
        assertEquals("JasrSensorRange", definition.name);
        assertEquals(new TreeSet<>(Arrays.asList("hasTripServiceNotice", "openPowerSettings", "keepScreenOn", "openBatterySettings",
                "requestBatteryExemption", "armWatchdog", "inspectWatchdog", "clearWatchdog", "retryEndedWatchdog", "clearOrphanedWatchdog",
                "suspendWatchdog", "watchdogNeedsForegroundAfterReboot", "currentWatchdogReason", "purgeWatchdogEvents", "watchdogFix",
                "readInterruption", "acknowledgeInterruption", "openDialer")), new TreeSet<>(definition.functions.keySet()));
        assertEquals(new TreeSet<>(Arrays.asList("backgroundSettings", "batteryState", "accelerometerMaxG")), new TreeSet<>(definition.properties.keySet()));
        assertEquals(Arrays.asList("onTrackingInterrupted"), definition.events);
    }

    @Test
    public void callConvertsItsArgumentsAndResolvesWithTheBodysResult() {
        WatchdogHost host = new WatchdogHost();
        // With nothing armed and no reboot, the body answers false, and host.call returns the
        // value the promise resolved with.
        assertEquals(Boolean.FALSE, host.call("watchdogNeedsForegroundAfterReboot", "driver-1", "consent-1"));
    }

    @Test
    public void badArgumentsRejectTheCallNamingTheFunction() {
        WatchdogHost host = new WatchdogHost();
        // The cast passes one null argument rather than a null varargs array. Each rejection
        // message quotes the function name and states the problem: a null value, the expected
        // Boolean type, or "2 were expected" for one argument given to a two-argument function.
        String nullArgument = assertThrows(WatchdogHost.Rejected.class, () -> host.call("suspendWatchdog", (Object) null)).getMessage();
        assertTrue(nullArgument, nullArgument.contains("'suspendWatchdog'") && nullArgument.contains("null"));
        String wrongType = assertThrows(WatchdogHost.Rejected.class, () -> host.call("keepScreenOn", "yes")).getMessage();
        assertTrue(wrongType, wrongType.contains("'keepScreenOn'") && wrongType.contains("Boolean"));
        String wrongCount = assertThrows(WatchdogHost.Rejected.class, () -> host.call("watchdogFix", "consent-1")).getMessage();
        assertTrue(wrongCount, wrongCount.contains("'watchdogFix'") && wrongCount.contains("2 were expected"));
    }

    @Test
    public void activityFunctionsRunOnTheMainThread() {
        WatchdogHost host = new WatchdogHost();
        Set<String> onMain = new HashSet<>();
        host.definition.functions.forEach((name, function) -> {
            // Only functions flagged LogLevel.MAIN run on the main thread, and exactly five are
            // flagged.
            if (function.logLevel == LogLevel.MAIN) {
                onMain.add(name);
            }
        });
        assertEquals(new HashSet<>(Arrays.asList("openPowerSettings", "keepScreenOn", "openBatterySettings", "requestBatteryExemption", "openDialer")), onMain);
        Object[] result = new Object[1];
        // The function is called directly with a hand-made Promise instead of through host.call,
        // so the test can see that the result arrives only after the looper runs.
        host.definition.functions.get("keepScreenOn").call(new Object[]{true}, new Promise() {
            @Override
            public void resolve(Object value) {
                result[0] = value;
            }

            @Override
            public void reject(String code, String message, Throwable cause) {
                result[0] = message;
            }
        });
        // Queued on the main looper, so nothing has run yet.
        assertNull(result[0]);
        // Idling the paused main looper runs the queued body, which then resolves with the
        // argument true.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, result[0]);
    }

    @Test
    public void propertyReadReturnsTheBodysValue() {
        // The property returns a map with eight keys, and the manufacturer entry is copied from
        // Build.MANUFACTURER.
        Map<?, ?> settings = (Map<?, ?>) new WatchdogHost().get("backgroundSettings");
        assertEquals(new TreeSet<>(Arrays.asList("appBuild", "manufacturer", "brand", "batteryExempt", "backgroundRestricted", "standbyBucket",
                "powerSaveMode", "locationPowerSaveMode")), new TreeSet<>(settings.keySet()));
        assertEquals(android.os.Build.MANUFACTURER, settings.get("manufacturer"));
    }

    @Test
    public void observingHooksTheWatchdogsAlertsToTheEvent() {
        WatchdogHost host = new WatchdogHost();
        // Armed without location permission: the check that starts with observing finds it.
        host.call("armWatchdog", "driver-1", "consent-1", (double) host.now() + 3_600_000, null, "duty-3", "en", Map.of());
        host.observe("onTrackingInterrupted");
        // Observing installs the module's holder as the static alert hook, and both unobserve and
        // destroy set the hook back to null.
        assertSame(host.module.getHolder(), TrackingHealthModule.onAlertRecorded);
        assertEquals(Arrays.asList("onTrackingInterrupted"), host.events);
        host.unobserve("onTrackingInterrupted");
        assertNull(TrackingHealthModule.onAlertRecorded);
        host.observe("onTrackingInterrupted");
        host.destroy();
        assertNull(TrackingHealthModule.onAlertRecorded);
    }
}
