package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

/**
 * The scheduled health check of one watchdog consent. The platform starts it when its job is due,
 * in a new process when the app's one is gone, and after a reboot since the job is persisted.
 */
public class HealthCheckService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        // The next run is booked first, so a check that cancels the work cancels that run.
        WorkScheduler.getInstance(this).schedule(extras, extras.getLong("period"));
        TrackingHealthModule.instance.showHealthAlert(this, extras.getString("consent"), false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
