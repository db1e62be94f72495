package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the host's part under Robolectric, which stands in for Android: it creates WatchdogModule as
 * Expo does, gives it its app context (the React context over the application and a live activity),
 * builds its definition and calls it as JS would. Between calls it takes the steps Android would
 * take: time passing, due scheduled jobs running, permissions changing, the process ending, a reboot.
 */
public final class WatchdogHost {
    public final ReactApplicationContext context;
    public final WatchdogModule module;
    public final ModuleDefinition definition;
    /** Names of the events the module sent to JS, in order. */
    public final List<String> events = new ArrayList<>();
    public Activity activity;
    /** When each pending job was scheduled or last ran, by the JobInfo the app gave. */
    private final Map<JobInfo, Long> jobTimes = new IdentityHashMap<>();

    /** The rejection a call ends in. */
    public static final class Rejected extends RuntimeException {
        public Rejected(String message) {
            super(message);
        }
    }

    public WatchdogHost() {
        Application application = RuntimeEnvironment.getApplication();
        // The simulated wall clock starts at today's time rather than at 1970.
        if (System.currentTimeMillis() < Duration.ofDays(1).toMillis()) {
            SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        }
        Settings.Global.putInt(application.getContentResolver(), "boot_count", 1);
        // Each host starts a fresh app process.
        endProcess();
        context = new ReactApplicationContext(application);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new WatchdogModule();
        module.setAppContext(new ModuleContext(new ReactContextHolder(context), () -> activity, (name, body) -> {
            events.add(name);
            return Unit.INSTANCE;
        }));
        definition = module.definition();
    }

    /** The wall-clock time that the module sees. */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Calls a function as JS does and waits for its promise: its value, or Rejected with the error.
     */
    public Object call(String name, Object... args) {
        ModuleFunction function = definition.functions.get(name);
        if (function == null) {
            throw new Rejected("No function '" + name + "' in module " + definition.name);
        }
        AtomicReference<Object[]> settled = new AtomicReference<>();
        function.call(args, new Promise() {
            @Override
            public void resolve(Object value) {
                settled.set(new Object[]{value});
            }

            @Override
            public void reject(String code, String message, Throwable cause) {
                settled.set(new Object[]{null, message});
            }
        });
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (settled.get() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.nanoTime() > deadline) {
                throw new IllegalStateException(name + " did not settle");
            }
            Thread.onSpinWait();
        }
        noteJobs();
        if (settled.get().length == 2) {
            throw new Rejected((String) settled.get()[1]);
        }
        return settled.get()[0];
    }

    public Object get(String property) {
        return definition.properties.get(property).get();
    }

    public void observe(String event) {
        definition.startObserving(event);
        noteJobs();
    }

    public void unobserve(String event) {
        definition.stopObserving(event);
    }

    public void destroy() {
        definition.destroy();
    }

    /** Lets wall-clock and elapsed time pass. */
    public void advance(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs each pending job whose time has come, as JobScheduler would: its JobService from the
     * manifest gets onStartJob with the job's extras. A one-shot job that was not scheduled again
     * is dropped.
     */
    public int runDueWork() {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        noteJobs();
        int ran = 0;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            long wait = job.isPeriodic() ? job.getIntervalMillis() : job.getMinLatencyMillis();
            if (now() - jobTimes.get(job) < wait) {
                continue;
            }
            JobService service;
            try {
                service = (JobService) Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), new Bundle(), null, 0, false, false, false, null, null, null));
            shadowOf(Looper.getMainLooper()).idle();
            ran++;
            jobTimes.put(job, now());
            if (!job.isPeriodic() && scheduler.getPendingJob(job.getId()) == job) {
                scheduler.cancel(job.getId());
            }
        }
        noteJobs();
        return ran;
    }

    /**
     * The app's process ends: what it kept in memory is gone, what it stored and scheduled stays.
     */
    public void endProcess() {
        TrackingHealthModule.trackedConsent = null;
        TrackingHealthModule.cachedLastUpdateTime = null;
        TrackingHealthModule.endingConsent = null;
        TrackingHealthModule.onAlertRecorded = null;
    }

    /**
     * The device restarts: the process ends, the boot count goes up, and only persisted jobs stay.
     */
    public void reboot() {
        endProcess();
        Settings.Global.putInt(context.getContentResolver(), "boot_count", Settings.Global.getInt(context.getContentResolver(), "boot_count", 0) + 1);
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.isPersisted()) {
                scheduler.cancel(job.getId());
            }
        }
    }

    public void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    public void revoke(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
    }

    private void noteJobs() {
        List<JobInfo> pending = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        jobTimes.keySet().retainAll(pending);
        for (JobInfo job : pending) {
            jobTimes.putIfAbsent(job, now());
        }
    }
}
