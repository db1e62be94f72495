/*
 * Drives the watchdog session through WatchdogHost calls, shaped as JS makes them. It checks the
 * stored session in the "jasr-active-tracking-health" preferences and the health check pending in
 * JobScheduler, found through its "consent" extra. The host's simulated clock, process end, reboot
 * and runDueWork let scheduled checks be triggered on demand. The ConsentStatus.evaluate outcomes
 * are checked directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watchdog session, called as JS calls it, and its scheduled health check. */
@RunWith(RobolectricTestRunner.class)
public class WatchdogSessionTest {
    /**
     * One minute in milliseconds; the check interval and the fix rate limit are both multiples of
     * it.
     */
    private static final long MIN = 60_000L;
    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh host,
     * preferences and job list.
     */
    private final WatchdogHost host = new WatchdogHost();

    private void arm(String consent, long expiry) {
        // The owner is always "owner-1"; the expiry is passed as a double because JS numbers
        // arrive that way.
        host.call("armWatchdog", "owner-1", consent, (double) expiry, "trip-1", "duty-1", "en", new HashMap<>());
    }

    private SharedPreferences prefs() {
        return host.context.getSharedPreferences("jasr-active-tracking-health", 0);
    }

    /** The scheduled health check of a consent, or null. */
    private JobInfo job(String consent) {
        // Returns the first pending job whose "consent" extra equals the given consent, so jobs
        // from other sessions are ignored.
        for (JobInfo job : host.context.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (consent.equals(job.getExtras().getString("consent"))) {
                return job;
            }
        }
        return null;
    }

    @Test
    public void armStoresSessionAndSchedulesCheck() {
        // Arming stores the consent and expiry and schedules a persisted check that is due 15
        // minutes later.
        long expiry = host.now() + 60 * MIN;
        arm("c1", expiry);
        assertEquals("c1", prefs().getString("consent", null));
        assertEquals(expiry, prefs().getLong("expiry", 0));
        JobInfo job = job("c1");
        assertEquals(15 * MIN, job.getMinLatencyMillis());
        assertTrue(job.isPersisted());
        // An empty consent or a past expiry changes nothing.
        arm("", expiry);
        arm("c2", host.now() - 1);
        assertEquals("c1", prefs().getString("consent", null));
        assertNull(job("c2"));
        // A new process arms again: the scheduled check is kept.
        host.endProcess();
        // Arming the same consent again after the process ends keeps the existing job object
        // (assertSame) instead of rescheduling it.
        arm("c1", expiry);
        assertSame(job, job("c1"));
        host.call("clearWatchdog", "owner-1");
        try {
            // Once cleared, the same consent cannot be armed again; the call is rejected with
            // "Watchdog consent has ended".
            arm("c1", expiry);
            fail();
        } catch (WatchdogHost.Rejected e) {
            assertTrue(e.getMessage().contains("Watchdog consent has ended"));
        }
    }

    @Test
    public void fixRecordsFreshFixAndClearsAlert() {
        arm("c1", host.now() + 60 * MIN);
        long armedAt = host.now();
        host.advance(2 * MIN);
        long at = host.now();
        // A fix from another consent, or one stamped ahead of the host clock, is dropped, so
        // "last" keeps the arming time until the fix at the current time.
        host.call("watchdogFix", "c2", (double) at);
        host.call("watchdogFix", "c1", (double) (at + 1));
        assertEquals(armedAt, prefs().getLong("last", 0));
        host.call("watchdogFix", "c1", (double) at);
        assertEquals(at, prefs().getLong("last", 0));
        // No location permission: the check raises an alert, and a newer fix clears it at once.
        host.call("inspectWatchdog", "owner-1");
        assertTrue(prefs().contains("alertedAt"));
        host.advance(1000);
        host.call("watchdogFix", "c1", (double) host.now());
        assertFalse(prefs().contains("alertedAt"));
        assertEquals(host.now(), prefs().getLong("last", 0));
    }

    @Test
    public void fixIsWrittenAtMostOnceAMinute() {
        arm("c1", host.now() + 60 * MIN);
        long armedAt = host.now();
        // After 59,999 ms the fix is dropped; at exactly 60,000 ms it is written, so the limit is
        // at least one full minute.
        host.advance(MIN - 1);
        host.call("watchdogFix", "c1", (double) host.now());
        assertEquals(armedAt, prefs().getLong("last", 0));
        host.advance(1);
        host.call("watchdogFix", "c1", (double) host.now());
        assertEquals(armedAt + MIN, prefs().getLong("last", 0));
    }

    @Test
    public void endingsCancelTheScheduledCheck() {
        // Each ending ends the pending check: suspend sets the suspended flag, clear and
        // clearOrphaned remove the consent, and retryEnded cancels the job. A fresh consent is
        // armed before each ending so its job is told apart.
        long expiry = host.now() + 60 * MIN;
        arm("c1", expiry);
        host.call("suspendWatchdog", "owner-1");
        assertTrue(prefs().getBoolean("suspended", false));
        assertNull(job("c1"));
        arm("c2", expiry);
        host.call("clearWatchdog", "owner-1");
        assertNull(prefs().getString("consent", null));
        assertNull(job("c2"));
        arm("c3", expiry);
        host.call("retryEndedWatchdog", "owner-1", "duty-1", null);
        assertNull(job("c3"));
        arm("c4", expiry);
        host.call("clearOrphanedWatchdog");
        assertNull(prefs().getString("consent", null));
        assertNull(job("c4"));
    }

    @Test
    public void onlyTheStoredOwnerActs() {
        // Calls from an owner other than the stored one change nothing; after a reboot that owner
        // still gets false and a null reason.
        arm("c1", host.now() + 60 * MIN);
        host.call("suspendWatchdog", "owner-2");
        host.call("clearWatchdog", "owner-2");
        host.call("retryEndedWatchdog", "owner-2", "duty-1", null);
        host.call("inspectWatchdog", "owner-2");
        assertEquals("c1", prefs().getString("consent", null));
        assertFalse(prefs().getBoolean("suspended", false));
        assertFalse(prefs().contains("alertedAt"));
        assertNotNull(job("c1"));
        host.reboot();
        assertEquals(false, host.call("watchdogNeedsForegroundAfterReboot", "owner-2", "c1"));
        assertNull(host.call("currentWatchdogReason", "owner-2", "duty-1"));
    }

    @Test
    public void rebootNeedsForegroundAndGivesReason() {
        arm("c1", host.now() + 60 * MIN);
        // Before a reboot neither a foreground restart nor a reason is reported; after it,
        // "rebooted" is given only for the stored duty, duty-1.
        assertEquals(false, host.call("watchdogNeedsForegroundAfterReboot", "owner-1", "c1"));
        assertNull(host.call("currentWatchdogReason", "owner-1", "duty-1"));
        host.reboot();
        assertEquals(true, host.call("watchdogNeedsForegroundAfterReboot", "owner-1", "c1"));
        assertEquals("rebooted", host.call("currentWatchdogReason", "owner-1", "duty-1"));
        assertNull(host.call("currentWatchdogReason", "owner-1", "duty-2"));
        // The reboot's alert suspends the session and ends its scheduled check.
        assertNull(job("c1"));
    }

    @Test
    public void scheduledCheckRunsWhenDueAlsoAfterProcessEndAndReboot() {
        // The check is not due at 15 minutes minus 1 ms. At exactly 15 minutes it runs even after
        // the process has ended, records permission_revoked and stays scheduled. After a reboot it
        // records "rebooted" and cancels itself.
        arm("c1", host.now() + 120 * MIN);
        host.advance(15 * MIN - 1);
        assertEquals(0, host.runDueWork());
        host.advance(1);
        host.endProcess();
        // No location permission is granted, so the check finds it revoked.
        assertEquals(1, host.runDueWork());
        assertEquals("permission_revoked", prefs().getString("reason", null));
        assertNotNull(job("c1"));
        host.reboot();
        host.advance(15 * MIN);
        assertEquals(1, host.runDueWork());
        assertEquals("rebooted", prefs().getString("reason", null));
        assertNull(job("c1"));
        arm("c2", host.now() + 120 * MIN);
        // A null owner is accepted here and still ends c2's check, so nothing runs 15 minutes
        // later.
        host.call("clearWatchdog", (Object) null);
        host.advance(15 * MIN);
        assertEquals(0, host.runDueWork());
    }

    @Test
    public void consentStatusHasFourOutcomes() {
        // A stored consent that differs or is missing gives 1. Reaching 10 of 10 in either pair,
        // or a third argument of 25 instead of 35, gives 2. With boot counts 2 and 1, the second
        // pair at 10 of 10 no longer ends the session, and the result is 3. Both pairs at 9 of 10
        // give 4.
        assertEquals(1, ConsentStatus.evaluate("a", "b", 35, 0, 10, 0, 10, 1, 1));
        assertEquals(1, ConsentStatus.evaluate("a", null, 35, 0, 10, 0, 10, 1, 1));
        assertEquals(2, ConsentStatus.evaluate("a", "a", 35, 10, 10, 0, 10, 1, 1));
        assertEquals(2, ConsentStatus.evaluate("a", "a", 35, 0, 10, 10, 10, 1, 1));
        assertEquals(2, ConsentStatus.evaluate("a", "a", 25, 0, 10, 0, 10, 1, 1));
        // The elapsed clock restarts at boot, so only the wall clock ends a session of another boot.
        assertEquals(3, ConsentStatus.evaluate("a", "a", 35, 0, 10, 10, 10, 2, 1));
        assertEquals(4, ConsentStatus.evaluate("a", "a", 35, 9, 10, 9, 10, 1, 1));
    }

    @Test
    public void replacedSessionIsCleanedUp() {
        // Granting notification permission lets the check post its alert. Arming c2 then removes
        // that notification, cancels c1's job, schedules c2's and drops the alertedAt, reason and
        // notified keys.
        host.grant("android.permission.POST_NOTIFICATIONS");
        arm("c1", host.now() + 60 * MIN);
        host.call("inspectWatchdog", "owner-1");
        NotificationManager notifications = host.context.getSystemService(NotificationManager.class);
        assertEquals(1, notifications.getActiveNotifications().length);
        arm("c2", host.now() + 60 * MIN);
        assertEquals(0, notifications.getActiveNotifications().length);
        assertNull(job("c1"));
        assertNotNull(job("c2"));
        assertFalse(prefs().contains("alertedAt") || prefs().contains("reason") || prefs().contains("notified"));
    }
}
