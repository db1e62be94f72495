/*
 * Runs one DutyLocationCadence on a Robolectric device whose only wake source is a one-shot motion
 * sensor, then feeds it hand-built fixes and prints its snapshot after start, after each fix and
 * after close. Still fixes come first and moving ones after, so the printout shows how the cadence
 * answers each phase.
 */
package expo.modules.location.taskConsumers;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.util.ReflectionHelpers;

/** The location task consumer's part: one duty cadence fed still fixes, then moving ones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTriggerSensors.class)
public class CadenceExample {
    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The device has motion detect, a one-shot sensor, as its wake source.
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor motion = SensorBuilder.newBuilder().setType(Sensor.TYPE_MOTION_DETECT).build();
        // The shift puts the one-shot mode where getReportingMode reads it, and
        // ShadowTriggerSensors keeps a trigger request only for one-shot sensors.
        ReflectionHelpers.setField(motion, "mFlags", Sensor.REPORTING_MODE_ONE_SHOT << 1);
        shadowOf(sensors).addSensor(motion);
        StandInLocationClient location = new StandInLocationClient();
        // FLAG_IMMUTABLE is required when creating a PendingIntent on API 31 and later.
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("duty.LOCATION"), PendingIntent.FLAG_IMMUTABLE);
        LocationRequest fast = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5_000L).build();
        DutyLocationCadence cadence = new DutyLocationCadence(context, location.client, intent, "duty-1", fast, 30_000L);
        cadence.start();
        // Runs the main-looper work that start posted, so the first snapshot already reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("started: " + DutyLocationCadence.Companion.currentSnapshot());
        // 25 still fixes 5 s apart, then 3 fixes 30 s apart, each 200 m further north at 7 m/s.
        for (int i = 0; i < 28; i++) {
            boolean moving = i >= 25;
            // Advancing the Robolectric clock moves both wall and elapsed time, so each fix
            // carries a strictly newer timestamp than the last.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(moving ? 30 : 5));
            Location fix = new Location("fused");
            fix.setLatitude(24.7136 + (moving ? (i - 24) * 0.0018 : 0.0));
            fix.setLongitude(46.6753);
            fix.setAccuracy(8f);
            fix.setSpeed(moving ? 7f : 0f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Location decorated = cadence.observe(fix);
            // Runs whatever observe posted to the main looper before the snapshot is read.
            shadowOf(Looper.getMainLooper()).idle();
            // t counts whole seconds of elapsed time, which rises 5 s per still step and 30 s per
            // moving step: the 25th still fix lands 125 s after the loop began, the moving ones at
            // 155, 185 and 215 s.
            System.out.println("t=" + SystemClock.elapsedRealtime() / 1000 + "s parked=" + decorated.getExtras().getBoolean(DutyLocationCadence.PARKED)
                    + " " + DutyLocationCadence.Companion.currentSnapshot());
        }
        // The last snapshot is printed after close, so it shows the state close leaves behind.
        cadence.close();
        System.out.println("closed: " + DutyLocationCadence.Companion.currentSnapshot());
    }
}
