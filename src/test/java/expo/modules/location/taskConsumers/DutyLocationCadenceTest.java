/*
 * Tests under Robolectric how DutyLocationCadence moves a location client between a fast request
 * and a slower parked one, and how DutyRestEvidence decides from a run of fixes when a device
 * rests or moves. The cadence tests start a cadence and push fixes through feed, which first
 * advances the main looper's clock. They then check the requests recorded by StandInLocationClient
 * and the static snapshot of the active cadence. The evidence tests call DutyRestEvidence.observe
 * directly, with times in milliseconds. After each test, close shuts the cadence held in the
 * field, so a test that builds its own must store it there.
 */
package expo.modules.location.taskConsumers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import expo.modules.location.taskConsumers.DutyRestEvidence.Decision;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTriggerSensors.class)
public class DutyLocationCadenceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final StandInLocationClient location = new StandInLocationClient();
    /**
     * The fast request, high accuracy every 5 s; start registers this very object, and the
     * snapshot reports its interval as fastIntervalMs 5000.
     */
    private final LocationRequest fast = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5_000L).build();
    /**
     * Built at field setup with a 30 s parked interval; tests that need another interval, or a
     * sensor added first, replace it here so that close still reaches the cadence in use.
     */
    private DutyLocationCadence cadence = cadence(30_000L);

    /**
     * Each cadence gets an immutable broadcast PendingIntent and the string duty-t; parkedMs is
     * the parked interval asked for, though the snapshot test shows 120000 reported as 60000.
     */
    private DutyLocationCadence cadence(long parkedMs) {
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("duty"), PendingIntent.FLAG_IMMUTABLE);
        return new DutyLocationCadence(context, location.client, intent, "duty-t", fast, parkedMs);
    }

    @After
    public void close() {
        // The snapshot is static, and the snapshot test shows it turns null only once the started
        // cadences are closed, so each test must close its own.
        cadence.close();
    }

    private static void idle(long seconds) {
        // Runs the main looper over the given seconds of its clock, executing whatever falls due;
        // idle(0) runs only tasks already due, such as a queued request registration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Map<String, Object> snapshot() {
        // Returns the snapshot of the cadence started most recently, or null once none is open.
        return DutyLocationCadence.Companion.currentSnapshot();
    }

    /** Delivers a fix taken ageMs ago, northM metres north of the spot, after `seconds` pass. */
    private Location feed(long seconds, double northM, long ageMs) {
        idle(seconds);
        Location fix = new Location("fused");
        // One degree of latitude is taken as 111195 m, so northM 60 puts the fix about 0.00054
        // degrees north of the 24.7, 46.7 spot.
        fix.setLatitude(24.7 + northM / 111_195.0);
        fix.setLongitude(46.7);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        // Backdating elapsed realtime by ageMs makes the fix look that old;
        // staleFixesAreNotEvidence feeds one that is 31 s old.
        fix.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() - ageMs) * 1_000_000L);
        // observe returns a marked copy; idling afterwards runs any request switch the fix set
        // off.
        Location decorated = cadence.observe(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return decorated;
    }

    private void startAndPark() {
        cadence.start();
        // Nineteen still fixes 5 s apart span 90 s from the first to the last, the rest window,
        // which is enough for the cadence to park.
        for (int i = 0; i < 19; i++) feed(5, 0, 0);
    }

    private LocationRequest lastRequest() {
        return location.requests.get(location.requests.size() - 1);
    }

    @Test
    public void startRegistersTheFastRequestAndObserveMarksCopies() {
        cadence.start();
        idle(0);
        assertEquals(1, location.requests.size());
        assertSame(fast, location.requests.get(0));
        Location fix = new Location("fused");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        fix.setExtras(extras);
        Location decorated = cadence.observe(fix);
        assertFalse(decorated.getExtras().getBoolean(DutyLocationCadence.PARKED, true));
        assertEquals("v", decorated.getExtras().getString("k"));
        assertFalse(fix.getExtras().containsKey(DutyLocationCadence.PARKED));
    }

    @Test
    public void stillFixesParkWithMotionDetectAndMotionWakes() {
        Sensor motion = SensorBuilder.newBuilder().setType(Sensor.TYPE_MOTION_DETECT).build();
        // As on a device, motion detect reports one-shot (mode 2 in the flags' reporting bits).
        ReflectionHelpers.setField(motion, "mFlags", Sensor.REPORTING_MODE_ONE_SHOT << 1);
        shadowOf(sensors).addSensor(motion);
        cadence = cadence(30_000L);
        startAndPark();
        // Parking keeps high accuracy and only stretches the interval to the 30 s parked value.
        assertEquals(30_000L, lastRequest().getIntervalMillis());
        assertEquals(Priority.PRIORITY_HIGH_ACCURACY, lastRequest().getPriority());
        assertEquals("parked", snapshot().get("mode"));
        assertEquals("motion_detect", snapshot().get("wake"));
        // A fix arriving while parked carries PARKED true.
        assertTrue(feed(30, 0, 0).getExtras().getBoolean(DutyLocationCadence.PARKED));

        Map<TriggerEventListener, Sensor> triggers = ((ShadowTriggerSensors) Shadow.extract(sensors)).triggers;
        assertEquals(motion, triggers.values().iterator().next());
        // Firing the armed one-shot listener with a TriggerEvent built through its int constructor
        // acts as device motion.
        triggers.keySet().iterator().next().onTrigger(ReflectionHelpers.callConstructor(TriggerEvent.class, ClassParameter.from(int.class, 1)));
        idle(0);
        // The wake re-registers the same fast request object, records motion_wake and leaves no
        // trigger armed.
        assertSame(fast, lastRequest());
        assertEquals("fast", snapshot().get("mode"));
        assertEquals("motion_wake", snapshot().get("reason"));
        assertEquals(false, snapshot().get("wakeArmed"));
        assertTrue(triggers.isEmpty());
    }

    @Test
    public void withoutSensorsOnlyAFixBeyondTheWakeRadiusWakes() {
        startAndPark();
        assertEquals("gps_only", snapshot().get("wake"));
        feed(30, 40, 0);
        assertEquals("parked", snapshot().get("mode"));
        feed(30, 60, 0);
        assertEquals("fast", snapshot().get("mode"));
        assertEquals("gps_wake", snapshot().get("reason"));
    }

    @Test
    public void rejectedParkedRequestFallsBackToFastAndRejectedFastIsRetried() {
        cadence.start();
        location.failure = new IllegalStateException("denied");
        // Setting the failure after start lets the first fast request succeed; the 19 fixes then
        // lead to a parked request that fails and a fast fallback that fails too.
        for (int i = 0; i < 19; i++) feed(5, 0, 0);
        // fast, parked (rejected), fast fallback (rejected too)
        assertEquals(3, location.requests.size());
        assertEquals("fast", snapshot().get("mode"));
        assertEquals("request_failed", snapshot().get("fastReason"));
        location.failure = null;
        // Once requests succeed again, the next fix retries the fast request, making the fourth
        // request.
        feed(5, 0, 0);
        assertEquals(4, location.requests.size());
        assertSame(fast, lastRequest());
    }

    @Test
    public void rejectedFirstRequestIsNotRetried() {
        location.failure = new IllegalStateException("denied");
        cadence.start();
        idle(0);
        assertEquals("request_failed", snapshot().get("reason"));
        feed(5, 0, 0);
        assertEquals(1, location.requests.size());
    }

    @Test
    public void snapshotDescribesTheActiveCadenceUntilClosed() {
        cadence = cadence(120_000L);
        cadence.start();
        idle(0);
        Map<String, Object> state = snapshot();
        assertEquals("fast", state.get("mode"));
        assertEquals("registered", state.get("reason"));
        assertEquals("no_fix", state.get("fastReason"));
        assertEquals(5_000L, state.get("fastIntervalMs"));
        assertEquals(60_000L, state.get("parkedIntervalMs"));
        DutyLocationCadence newer = cadence(30_000L);
        newer.start();
        // Closing the older cadence leaves the snapshot on the newer one, with its 30000 parked
        // interval.
        cadence.close();
        assertEquals(30_000L, snapshot().get("parkedIntervalMs"));
        newer.close();
        assertNull(snapshot());
    }

    @Test
    public void staleFixesAreNotEvidence() {
        // A fix taken 31 s before delivery leaves fastReason no_fix and sets no lastFixAt, so such
        // a fix is not used.
        cadence.start();
        feed(40, 0, 31_000L);
        assertEquals("no_fix", snapshot().get("fastReason"));
        assertNull(snapshot().get("lastFixAt"));
    }

    // DutyRestEvidence(11 s, 90 s): the windows of a 5 s fast and 30 s parked interval.
    private final DutyRestEvidence evidence = new DutyRestEvidence(11_000L, 90_000L);

    private Decision at(long seconds, double northM, double accuracyM, double speed, double speedError, boolean resting) {
        return evidence.observe(seconds * 1000L, 24.7 + northM / 111_195.0, 46.7, accuracyM, speed, speedError, resting);
    }

    private Decision still(long seconds) {
        // A still fix: 8 m accuracy, no offset, speed and speed error -1, not resting.
        return at(seconds, 0, 8, -1, -1, false);
    }

    @Test
    public void inaccurateFixesAreSkippedAndTheirGapRestartsTheRun() {
        for (long s = 0; s <= 40; s += 5) still(s);
        assertEquals(Decision.NONE, at(45, 0, -1, -1, -1, false));
        assertEquals(Decision.NONE, at(50, 0, 31, -1, -1, false));
        assertEquals("inaccurate", evidence.fastReason());
        for (long s = 55; s < 145; s += 5) assertEquals(Decision.NONE, still(s));
        assertEquals("collecting", evidence.fastReason());
        assertEquals(Decision.REST, still(145));
    }

    @Test
    public void outOfOrderFixesAreIgnored() {
        for (long s = 0; s <= 85; s += 5) still(s);
        assertEquals(Decision.NONE, at(40, 500, 8, -1, -1, false));
        assertEquals(Decision.REST, still(90));
    }

    @Test
    public void movementRestartsTheRunAndWakesARestingDevice() {
        still(0);
        assertEquals(Decision.NONE, at(5, 30, 8, -1, -1, false));
        assertEquals("moving", evidence.fastReason());
        assertEquals(Decision.NONE, at(10, 30, 8, 2, 0.5, false));
        // Speed within its error is still: the run from 10 s rests at 100 s.
        for (long s = 15; s <= 95; s += 5) assertEquals(Decision.NONE, at(s, 30, 8, 2, 1.5, false));
        assertEquals(Decision.REST, at(100, 30, 8, 2, 1.5, false));
        assertEquals(Decision.NONE, at(105, 30, 8, 1.5, 1, true));
        assertEquals(Decision.WAKE, at(110, 30, 8, 1.5, -1, true));
    }
}
