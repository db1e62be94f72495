package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

/**
 * Unique named work on the platform JobScheduler. A name is one persisted job, run by
 * HealthCheckService, so it runs while the app's process is gone and after a reboot. Job ids are
 * per app; the name's hash is its job's id. Periodic work is booked one run at a time: each run
 * books the next one a period later.
 */
public final class WorkScheduler {

    /** Periodic work: the period, the delay before its first run and its input. */
    public static final class PeriodicWork {
        public final long period;
        public long initialDelay;
        public final PersistableBundle input = new PersistableBundle();

        public PeriodicWork(long period) {
            this.period = period;
        }
    }

    /** A scheduling call whose outcome is in result. */
    public static final class Operation {
        public final ResultFuture result;

        Operation(RuntimeException failure) {
            this.result = new ResultFuture(failure);
        }
    }

    private final Context context;
    private final JobScheduler jobs;

    private WorkScheduler(Context context) {
        this.context = context;
        this.jobs = context.getSystemService(JobScheduler.class);
    }

    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(context.getApplicationContext());
    }

    /** Books the work under its name unless work of that name is already booked (it is kept). */
    public Operation enqueueUniquePeriodicWork(String name, PeriodicWork work) {
        if (jobs.getPendingJob(name.hashCode()) != null) {
            return new Operation(null);
        }
        PersistableBundle extras = new PersistableBundle(work.input);
        extras.putString("name", name);
        extras.putLong("period", work.period);
        return schedule(extras, work.initialDelay);
    }

    public Operation cancelWork(String name) {
        jobs.cancel(name.hashCode());
        return new Operation(null);
    }

    /** Books one run, delay ms from now, of the work that extras name and carry. */
    Operation schedule(PersistableBundle extras, long delay) {
        String name = extras.getString("name");
        JobInfo job = new JobInfo.Builder(name.hashCode(), new ComponentName(context, HealthCheckService.class))
                .setMinimumLatency(delay).setPersisted(true).setExtras(extras).build();
        return new Operation(jobs.schedule(job) == JobScheduler.RESULT_SUCCESS ? null : new IllegalStateException("Could not schedule " + name));
    }
}
