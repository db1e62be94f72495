/*
 * Handles calls arriving through the React bridge, with the integer kind fixed at construction
 * choosing the entry point. Each call unpacks a positional argument array and fetches the React
 * context or current activity from the owning WatchdogModule. It then does one of three things:
 * updates the tracking-session record in shared preferences, opens a dialer or system settings
 * screen, or reads device, power and battery state. Kind 0 stores the consent, hashed owner,
 * expiry, boot count and notice keys that kinds 3, 5, 6, 9 and 17 later compare against, so it has
 * to run first for those kinds to find a session. Entries that take the
 * TrackingHealthModule.instance monitor run one at a time against those keys. Kinds 0 to 5, 7, 9,
 * 11 and 17 call Preconditions.fail when no React context exists, while kinds 6, 8 and 10 return
 * null or FALSE instead.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridge entry points selected by kind, 0 through 19, with any other value reaching default.
 * Arguments arrive positionally in an Object[]. The result is Unit, a Boolean, a String, a Map, a
 * Double or null, depending on the kind. Session state lives in the "jasr-active-tracking-health"
 * preferences, and the entries that read or write it lock on TrackingHealthModule.instance.
 */
public final class ActiveTrackingBridgeFunction implements Function1 {

    /**
     * Selects the switch branch in invoke and never changes afterwards, so one instance serves
     * exactly one entry point.
     */
    public final int kind;
    /**
     * Supplies the React application context and current activity. Every call looks them up again,
     * so a context that disappeared between calls is seen as null rather than reused.
     */
    public final WatchdogModule module;

    public ActiveTrackingBridgeFunction(WatchdogModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    /**
     * Casts args to Object[] and reads parameters by fixed index for each kind. A wrong count or
     * type surfaces as ArrayIndexOutOfBoundsException or ClassCastException before any preference
     * is touched. The getClass() calls act only as null checks that throw NullPointerException.
     */
    @Override
    public final Object invoke(Object args) {
        switch (this.kind) {
            // Starts or refreshes a session from owner, consent, expiry in epoch milliseconds,
            // trip, duty, locale and a map of notice messages, in that parameter order.
            case 0: {
                Object[] params = (Object[]) args;
                params.getClass();
                Map map = (Map) params[6];
                String locale = (String) params[5];
                String duty = (String) params[4];
                String trip = (String) params[3];
                double expiryValue = ((Number) params[2]).doubleValue();
                String consent = (String) params[1];
                String owner = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                Context context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    // The bridge number is truncated toward zero, so an expiry of 12345.9 is
                    // stored as 12345.
                    long expiry = (long) expiryValue;
                    synchronized (trackingHealthModule) {
                        owner.getClass();
                        consent.getClass();
                        locale.getClass();
                        map.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        // Nothing is written unless the API level is 26 or newer, consent is
                        // non-empty and expiry lies in the future. Otherwise the call returns Unit
                        // with no effect, so for example an expiry of 0 is silently ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && consent.length() != 0 && expiry > currentTimeMillis) {
                            // A consent that is being ended, whether held in memory or persisted
                            // under "ending", cannot be started again. Both checks throw, so the
                            // caller sees the refusal instead of a quiet no-op.
                            if (consent.equals(TrackingHealthModule.endingConsent)) {
                                throw new IllegalArgumentException("Watchdog consent has ended");
                            }
                            SharedPreferences prefs = context.getSharedPreferences("jasr-active-tracking-health", Context.MODE_PRIVATE);
                            if (Intrinsics.areEqual(prefs.getString("ending", null), consent)) {
                                throw new IllegalArgumentException("Watchdog consent has ended");
                            }
                            TrackingHealthModule.loadRecentEvents(context);
                            String activeConsent = prefs.getString("consent", null);
                            // If the stored session belongs to the same owner hash but its boot
                            // count differs from the current Settings.Global boot_count, an alert
                            // for that stored consent is shown before anything is overwritten.
                            if (activeConsent != null && Intrinsics.areEqual(prefs.getString("owner", null), TrackingHealthModule.hashOwner(owner)) && prefs.getInt("boot", -1) != Settings.Global.getInt(context.getContentResolver(), "boot_count", -1)) {
                                trackingHealthModule.showHealthAlert(context, activeConsent, false);
                            }
                            // A session counts as the same only with equal consent, equal boot
                            // count and no "suspended" flag. A suspended session, or one recorded
                            // before a reboot, is treated as new and fully reset below.
                            boolean sameSession = Intrinsics.areEqual(activeConsent, consent) && prefs.getInt("boot", -1) == Settings.Global.getInt(context.getContentResolver(), "boot_count", -1) && !prefs.getBoolean("suspended", false);
                            // A full rewrite happens for a new session or for a changed expiry. An
                            // unchanged same session falls to the else branch, which refreshes
                            // only the notice text.
                            if (!sameSession || prefs.getLong("expiry", 0L) != expiry) {
                                // elapsedExpiry caps the monotonic deadline at 50,400,000 ms (14
                                // hours) from now. An expiry 20 hours away therefore gives
                                // elapsedRealtime() plus 14 hours, and one 2 hours away gives
                                // elapsedRealtime() plus 2 hours. Kinds 5, 6 and 17 compare
                                // against this deadline as well as the wall-clock expiry.
                                SharedPreferences.Editor editor = prefs.edit().putString("consent", consent).putString("owner", TrackingHealthModule.hashOwner(owner)).putLong("expiry", expiry).putLong("elapsedExpiry", SystemClock.elapsedRealtime() + Math.min(expiry - currentTimeMillis, 50400000L)).putInt("boot", Settings.Global.getInt(context.getContentResolver(), "boot_count", -1)).putString("trip", trip).putString("duty", duty).putString("locale", locale).putString("noticeMessages", new JSONObject(map).toString());
                                // Only a new session cancels the previous consent's notification
                                // and unique periodic work and clears the per-session keys. A
                                // change to expiry alone keeps the alert and suspension state.
                                if (!sameSession) {
                                    if (activeConsent != null) {
                                        TrackingHealthModule.getNotificationManager(context).cancel(activeConsent, 55024);
                                        WorkScheduler.getInstance(context).cancelWork("jasr-active-tracking-health:" + activeConsent);
                                    }
                                    // Seeding "last" with the current time gives kind 9's ordering
                                    // and 60-second checks a starting point at the moment the
                                    // session began.
                                    editor.putLong("last", currentTimeMillis).remove("ending").remove("suspended").remove("reportedBoot").remove("alertedAt").remove("reason").remove("notified");
                                }
                                // commit() writes synchronously and returns false on failure. The
                                // IllegalStateException then leaves the block before any periodic
                                // work is scheduled for a session whose keys were not saved.
                                if (!editor.commit()) {
                                    throw new IllegalStateException("Check failed.");
                                }
                            } else if ((!prefs.contains("noticeMessages") || !Intrinsics.areEqual(prefs.getString("locale", null), locale)) && !prefs.edit().putString("locale", locale).putString("noticeMessages", new JSONObject(map).toString()).commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                            // Scheduling is skipped when this process already tracks this consent
                            // in an unchanged session. trackedConsent lives only in memory, so
                            // after a process restart the first start call enqueues the work
                            // again.
                            if (!Intrinsics.areEqual(TrackingHealthModule.trackedConsent, consent) || !sameSession) {
                                // The work repeats every 15 minutes, and its first run is also set
                                // 15 minutes out.
                                WorkScheduler.PeriodicWork healthTask = new WorkScheduler.PeriodicWork(TimeUnit.MINUTES.toMillis(15));
                                healthTask.initialDelay = TimeUnit.MINUTES.toMillis(15);
                                // Guards now plus initialDelay against long overflow. With a delay
                                // of 900,000 ms this can only throw for clock values within that
                                // distance of Long.MAX_VALUE.
                                if (Long.MAX_VALUE - System.currentTimeMillis() <= healthTask.initialDelay) {
                                    throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                                }
                                healthTask.input.putString("consent", consent);
                                WorkScheduler workManager = WorkScheduler.getInstance(context);
                                // There is one unique work name per consent, the same name that is
                                // cancelled above when a session is replaced. An existing one is kept.
                                String uniqueWorkName = "jasr-active-tracking-health:" + consent;
                                // Waits up to 2 seconds for the enqueue to finish. A timeout or
                                // failure throws out of the locked block before trackedConsent is
                                // set, so the next start call tries to schedule again.
                                workManager.enqueueUniquePeriodicWork(uniqueWorkName, healthTask).result.get(2L, TimeUnit.SECONDS);
                                TrackingHealthModule.trackedConsent = consent;
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Reached only when there is no React context. The null return follows whatever
                // Preconditions.fail does.
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Forwards the raw owner to notifyIfOwner. This branch itself neither locks nor reads
            // preferences.
            case 1: {
                Object[] params = (Object[]) args;
                params.getClass();
                String owner = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                ReactApplicationContext context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    trackingHealthModule.notifyIfOwner(context, owner);
                    return Unit.INSTANCE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Stops the session through stopTracking with the caller's owner. Kind 3 reaches the
            // same method after its own matching, and kind 17 reaches it with a null owner.
            case 2: {
                Object[] params = (Object[]) args;
                params.getClass();
                String owner = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                ReactApplicationContext context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    trackingHealthModule.stopTracking(context, owner);
                    return Unit.INSTANCE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Cleans up by owner, with an optional duty and consent in parameters 1 and 2. When
            // both are null nothing is read or written.
            case 3: {
                Object[] params = (Object[]) args;
                params.getClass();
                String consent = (String) params[2];
                String duty = (String) params[1];
                String owner = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                Context context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    synchronized (trackingHealthModule) {
                        owner.getClass();
                        if (duty != null || consent != null) {
                            SharedPreferences prefs = context.getSharedPreferences("jasr-active-tracking-health", Context.MODE_PRIVATE);
                            String activeConsent = prefs.getString("consent", null);
                            boolean ownerMatches = Intrinsics.areEqual(TrackingHealthModule.hashOwner(owner), prefs.getString("owner", null));
                            String activeDuty = prefs.getString("duty", null);
                            boolean sessionMatches;
                            if (ownerMatches && activeConsent != null) {
                                // A given consent takes precedence over duty. For example, consent
                                // "a" against stored consent "b" does not match even when the duty
                                // matches, and duty is consulted only when consent is null.
                                sessionMatches = consent != null ? consent.equals(activeConsent) : duty != null && duty.equals(activeDuty);
                            } else {
                                sessionMatches = false;
                            }
                            if (sessionMatches) {
                                trackingHealthModule.stopTracking(context, owner);
                            } else {
                                // For a mismatch, only an alert for a consent other than the
                                // active one is cancelled, so the live session's notification
                                // stays in place.
                                if (consent != null && !consent.equals(activeConsent)) {
                                    TrackingHealthModule.cancelAlert(context, consent);
                                }
                                // With no active session, a fresh random UUID is stored under
                                // cleanupRevision, so that key changes on every such call. A
                                // failed commit throws.
                                if (activeConsent == null && !prefs.edit().putString("cleanupRevision", UUID.randomUUID().toString()).commit()) {
                                    throw new IllegalStateException("Check failed.");
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Forwards to suspendTracking. Kinds 0 and 9 treat a true "suspended" flag as ending
            // the current session.
            case 4: {
                Object[] params = (Object[]) args;
                params.getClass();
                String owner = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                ReactApplicationContext context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    trackingHealthModule.suspendTracking(context, owner);
                    return Unit.INSTANCE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Returns TRUE only when the owner hash matches and ConsentStatus.evaluate returns 3
            // for the given consent, the stored consent, both clocks, both expiries and both boot
            // counts. Any other status, or an owner mismatch, returns FALSE.
            case 5: {
                Object[] params = (Object[]) args;
                params.getClass();
                String consent = (String) params[1];
                String owner = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                Context context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    synchronized (trackingHealthModule) {
                        owner.getClass();
                        consent.getClass();
                        SharedPreferences prefs = context.getSharedPreferences("jasr-active-tracking-health", Context.MODE_PRIVATE);
                        if (Intrinsics.areEqual(prefs.getString("owner", null), TrackingHealthModule.hashOwner(owner)) && ConsentStatus.evaluate(consent, prefs.getString("consent", null), Build.VERSION.SDK_INT, System.currentTimeMillis(), prefs.getLong("expiry", 0L), SystemClock.elapsedRealtime(), prefs.getLong("elapsedExpiry", 0L), Settings.Global.getInt(context.getContentResolver(), "boot_count", -1), prefs.getInt("boot", -1)) == 3) {
                            // Any throwable from showHealthAlert is discarded, so the TRUE result
                            // still reaches the caller after a status of 3 is found.
                            try {
                                trackingHealthModule.showHealthAlert(context, consent, false);
                            } catch (Throwable ignored) {
                            }
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Returns the stored "reason" for a matching owner and duty whose session has not
            // expired, and null otherwise. Null is also returned when there is no React context.
            case 6: {
                Object[] params = (Object[]) args;
                params.getClass();
                String duty = (String) params[1];
                String owner = (String) params[0];
                Context context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    synchronized (TrackingHealthModule.instance) {
                        owner.getClass();
                        duty.getClass();
                        SharedPreferences prefs = context.getSharedPreferences("jasr-active-tracking-health", Context.MODE_PRIVATE);
                        // After a reboot the elapsed clock restarts, so only the wall-clock expiry is checked then
                        if (Intrinsics.areEqual(prefs.getString("owner", null), TrackingHealthModule.hashOwner(owner)) && Intrinsics.areEqual(prefs.getString("duty", null), duty) && (System.currentTimeMillis() < prefs.getLong("expiry", 0L) && (Settings.Global.getInt(context.getContentResolver(), "boot_count", -1) != prefs.getInt("boot", -1) || SystemClock.elapsedRealtime() < prefs.getLong("elapsedExpiry", 0L)))) {
                            return prefs.getString("reason", null);
                        }
                    }
                }
                return null;
            }
            // Forwards to removeEventsForOwner, which is keyed by owner alone. Kind 11 instead
            // filters by owner and event id in this class.
            case 7: {
                Object[] params = (Object[]) args;
                params.getClass();
                String owner = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                ReactApplicationContext context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    trackingHealthModule.removeEventsForOwner(context, owner);
                    return Unit.INSTANCE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // TRUE only when DeviceChecks.isAvailable passes and then isAllowed passes for the
            // target. isAllowed is not called when isAvailable is false, and a missing context
            // gives FALSE rather than failing.
            case 8: {
                Object[] params = (Object[]) args;
                params.getClass();
                String target = (String) params[0];
                ReactApplicationContext context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    target.getClass();
                    return Boolean.valueOf(DeviceChecks.isAvailable(context) && DeviceChecks.isAllowed(context, target));
                }
                return Boolean.FALSE;
            }
            // Records a check-in time for the active consent from parameters (consent, check time
            // in milliseconds). The time is truncated to a long just as in kind 0.
            case 9: {
                Object[] params = (Object[]) args;
                params.getClass();
                double refreshedAt = ((Number) params[1]).doubleValue();
                String consent = (String) params[0];
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                Context context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    long checkedAt = (long) refreshedAt;
                    synchronized (trackingHealthModule) {
                        consent.getClass();
                        SharedPreferences prefs = context.getSharedPreferences("jasr-active-tracking-health", Context.MODE_PRIVATE);
                        // Every gate must hold for anything to happen: the consent is not ending
                        // in memory or in preferences, the session is not suspended, the boot
                        // count is unchanged, the stored consent is equal, the time is not in the
                        // future and it is before expiry. Otherwise the call returns Unit and
                        // writes nothing.
                        if (!consent.equals(TrackingHealthModule.endingConsent) && !Intrinsics.areEqual(prefs.getString("ending", null), consent) && !prefs.getBoolean("suspended", false) && prefs.getInt("boot", -1) == Settings.Global.getInt(context.getContentResolver(), "boot_count", -1) && Intrinsics.areEqual(prefs.getString("consent", null), consent) && checkedAt <= System.currentTimeMillis() && checkedAt < prefs.getLong("expiry", 0L)) {
                            long lastCheck = prefs.getLong("last", 0L);
                            long alertedAt = prefs.getLong("alertedAt", 0L);
                            // Check-ins at or before the last recorded check or the last alert are
                            // ignored. For example, with last at 1000, a checkedAt of 1000 returns
                            // without writing.
                            if (checkedAt <= lastCheck || checkedAt <= alertedAt) {
                                return Unit.INSTANCE;
                            }
                            // A newer check-in clears any outstanding alert. The notification
                            // tagged with the consent and id 55024 is cancelled, and the alert
                            // keys are removed while "last" advances.
                            if (prefs.contains("alertedAt")) {
                                TrackingHealthModule.getNotificationManager(context).cancel(consent, 55024);
                                // apply() saves asynchronously, unlike the commit() calls
                                // elsewhere, so no failure is reported here.
                                prefs.edit().putLong("last", checkedAt).remove("alertedAt").remove("reason").remove("notified").apply();
                            } else {
                                long previousCheck = prefs.getLong("last", 0L);
                                // The install's last update time is read once and then cached in
                                // TrackingHealthModule.cachedLastUpdateTime, with 0 when the package
                                // info is unavailable.
                                Long cachedUpdateTime = TrackingHealthModule.cachedLastUpdateTime;
                                long updateTime;
                                if (cachedUpdateTime != null) {
                                    updateTime = cachedUpdateTime;
                                } else {
                                    PackageInfo packageInfo = PackageUtil.getPackageInfo(context);
                                    if (packageInfo != null) {
                                        updateTime = packageInfo.lastUpdateTime;
                                    } else {
                                        updateTime = 0L;
                                    }
                                    TrackingHealthModule.cachedLastUpdateTime = updateTime;
                                }
                                // Without an alert, "last" is written at most once per 60,000 ms.
                                // The exception is the first check-in at or after an app update
                                // newer than the last check, which is recorded immediately.
                                // Example: previous 100,000 and checkedAt 130,000 with no newer
                                // update writes nothing, while checkedAt 160,000 writes. An
                                // updateTime of 0 never takes the update route.
                                if (checkedAt - previousCheck >= 60000L || (checkedAt >= updateTime && updateTime > 0L && updateTime > previousCheck)) {
                                    prefs.edit().putLong("last", checkedAt).apply();
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Returns whatever getLatestEventForOwner returns, or null when there is no React
            // context.
            case 10: {
                Object[] params = (Object[]) args;
                params.getClass();
                String owner = (String) params[0];
                ReactApplicationContext context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    return TrackingHealthModule.instance.getLatestEventForOwner(context, owner);
                }
                return null;
            }
            // Removes the stored events that match both owner and event id, then rewrites "events"
            // with the rest.
            case 11: {
                // The catch hands every throwable, including the checked NoSuchAlgorithmException
                // that MessageDigest.getInstance declares, to rethrow unchanged.
                try {
                    Object[] params = (Object[]) args;
                    params.getClass();
                    String eventId = (String) params[1];
                    String owner = (String) params[0];
                    TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                    Context context = this.module.getAppContext().reactContextHolder.getReactContext();
                    if (context != null) {
                        synchronized (trackingHealthModule) {
                            owner.getClass();
                            eventId.getClass();
                            Iterable recentEvents = TrackingHealthModule.loadRecentEvents(context);
                            ArrayList keptEvents = new ArrayList<>();
                            // Each item comes from loadRecentEvents and is cast to JSONObject. A
                            // missing "owner" gives optString's empty string, which never equals a
                            // Base64 SHA-256 value, so such events are kept.
                            for (Object next : recentEvents) {
                                JSONObject event = (JSONObject) next;
                                String eventOwner = event.optString("owner");
                                // Owners are compared by SHA-256 of the UTF-8 bytes, Base64
                                // without line wraps. Only events matching both that
                                // owner and eventId are dropped, and the rest keep their order.
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                byte[] ownerBytes = owner.getBytes(Charsets.UTF_8);
                                ownerBytes.getClass();
                                if (Intrinsics.areEqual(eventOwner, Base64.encodeToString(digest.digest(ownerBytes), Base64.NO_WRAP)) && Intrinsics.areEqual(event.optString("id"), eventId)) {
                                    continue;
                                }
                                keptEvents.add(next);
                            }
                            // The list is rewritten even when nothing matched. A failed commit
                            // throws, and rethrow passes that exception on.
                            if (!context.getSharedPreferences("jasr-active-tracking-health", Context.MODE_PRIVATE).edit().putString("events", new JSONArray(keptEvents).toString()).commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    Preconditions.fail("Required value was null.");
                    return null;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
            // Opens the dialer only for a tel: URI with an optional plus and 1 to 18 digits. For
            // example, tel:+12345 matches, but tel:123-456 does not, nor does a number of 19
            // digits.
            case 12: {
                Object[] params = (Object[]) args;
                params.getClass();
                String phoneNumber = (String) params[0];
                Pattern pattern = Pattern.compile("tel:[+]?[0-9]{1,18}");
                pattern.getClass();
                phoneNumber.getClass();
                if (pattern.matcher(phoneNumber).matches()) {
                    Activity activity = this.module.getAppContext().getCurrentActivity();
                    // ACTION_DIAL only pre-fills the dialer. A missing, finishing or destroyed
                    // activity, or no handler, gives FALSE.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(phoneNumber)));
                            return Boolean.TRUE;
                        } catch (ActivityNotFoundException | SecurityException e) {
                            return Boolean.FALSE;
                        }
                    }
                }
                return Boolean.FALSE;
            }
            // Opens a settings screen named by parameter 0. "batterySaver" gives two candidate
            // battery screens and "appBattery" gives this app's details page, while any other key
            // yields an empty list and FALSE.
            case 13: {
                Object[] params = (Object[]) args;
                params.getClass();
                String screenKey = (String) params[0];
                Activity activity = this.module.getAppContext().getCurrentActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    List<Intent> candidates = (List<Intent>) (Intrinsics.areEqual(screenKey, "batterySaver")
                            ? ListBuilder.listOf(new Intent[]{new Intent("android.settings.BATTERY_SAVER_SETTINGS"), new Intent("android.intent.action.POWER_USAGE_SUMMARY")})
                            : Intrinsics.areEqual(screenKey, "appBattery")
                            ? SingletonLists.of(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null)))
                            : EmptyLists.EMPTY);
                    // Candidates are tried in order. The first that resolves and starts returns
                    // TRUE.
                    for (Intent settingsIntent : candidates) {
                        // Each candidate gets NEW_TASK and is started only if resolveActivity
                        // finds a handler. Start failures are swallowed, so the loop moves on to
                        // the next candidate.
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (settingsIntent.resolveActivity(activity.getPackageManager()) != null) {
                            try {
                                activity.startActivity(settingsIntent);
                                return Boolean.TRUE;
                            } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
                            }
                        }
                    }
                }
                return Boolean.FALSE;
            }
            case 14: {
                Object[] params = (Object[]) args;
                params.getClass();
                boolean shouldKeepScreenOn = ((Boolean) params[0]).booleanValue();
                Activity currentActivity = this.module.getAppContext().getCurrentActivity();
                // Returns FALSE when there is no usable activity or window. Otherwise the flag
                // change and the brightness change are applied together.
                if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    Window window = currentActivity.getWindow();
                    if (window == null) {
                        return Boolean.FALSE;
                    }
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    if (shouldKeepScreenOn) {
                        // Brightness is held at 8% of full while
                        // the screen is kept on.
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        attrs.screenBrightness = 0.08f;
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        // No override hands brightness back to the user's system setting.
                        attrs.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    }
                    // Edits to attrs take effect only once they are written back with
                    // setAttributes.
                    window.setAttributes(attrs);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            // Opens a background-start or battery screen chosen by device vendor. It returns
            // "vendor", "app" or "battery" for whichever step started, or null when the activity
            // is unusable or every step failed.
            case 15: {
                ((Object[]) args).getClass();
                Activity activity = this.module.getAppContext().getCurrentActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return null;
                }
                String rawManufacturer = Build.MANUFACTURER;
                String rawBrand = Build.BRAND;
                // A null build value becomes an empty string, and other values are trimmed and
                // lower-cased with Locale.ROOT so comparisons do not depend on the device locale.
                String manufacturer = rawManufacturer == null ? "" : rawManufacturer.trim().toLowerCase(Locale.ROOT);
                String brand = rawBrand != null ? rawBrand.trim().toLowerCase(Locale.ROOT) : "";
                String[] vendorKeys = {brand, manufacturer};
                String brandCode = "other";
                // The brand is checked first, then the manufacturer
                vendorLookup:
                for (int index = 0; index < 2; index++) {
                    String key = vendorKeys[index];
                    key.getClass();
                    switch (key) {
                        case "huawei":
                        case "honor":
                            brandCode = "huawei";
                            break vendorLookup;
                        case "xiaomi":
                        case "poco":
                        case "redmi":
                            brandCode = "xiaomi";
                            break vendorLookup;
                        case "oppo":
                        case "oneplus":
                        case "realme":
                            brandCode = "oppo";
                            break vendorLookup;
                        case "vivo":
                        case "iqoo":
                            brandCode = "vivo";
                            break vendorLookup;
                        case "tecno":
                        case "infinix":
                        case "transsion":
                        case "itel":
                            brandCode = "tecno";
                            break vendorLookup;
                        case "samsung":
                            brandCode = "samsung";
                            break vendorLookup;
                        case "motorola":
                            brandCode = "motorola";
                            break vendorLookup;
                        default:
                            break;
                    }
                }
                // Codes with no case here, "other" among them, add no components and go straight
                // to the app details fallback.
                ArrayList<String> componentNames = new ArrayList<>();
                switch (brandCode) {
                    case "samsung":
                        componentNames.add("com.samsung.android.lool/com.samsung.android.sm.battery.ui.BatteryActivity");
                        componentNames.add("com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity");
                        componentNames.add("com.samsung.android.sm/com.samsung.android.sm.ui.battery.BatteryActivity");
                        break;
                    case "xiaomi":
                        componentNames.add("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
                        componentNames.add("com.miui.securitycenter/com.miui.powercenter.PowerSettings");
                        break;
                    case "oppo":
                        componentNames.add("com.coloros.safecenter/com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        componentNames.add("com.coloros.safecenter/com.coloros.safecenter.startupapp.StartupAppListActivity");
                        componentNames.add("com.oppo.safe/com.oppo.safe.permission.startup.StartupAppListActivity");
                        componentNames.add("com.coloros.oppoguardelf/com.coloros.oppoguardelf.monitor.startupapp.StartupAppListActivity");
                        componentNames.add("com.oneplus.security/com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                        break;
                    case "vivo":
                        componentNames.add("com.vivo.permissionmanager/com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                        componentNames.add("com.iqoo.secure/com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        componentNames.add("com.iqoo.secure/com.iqoo.secure.safeguard.PurviewTabActivity");
                        break;
                    case "huawei":
                        componentNames.add("com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        componentNames.add("com.huawei.systemmanager/com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                        componentNames.add("com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity");
                        break;
                    case "tecno":
                        componentNames.add("com.transsion.phonemanager/com.itel.autobootmanager.activity.AutoBootMgrActivity");
                        componentNames.add("com.transsion.phonemaster/com.cyin.himgr.autostart.AutoStartActivity");
                        break;
                }
                for (String flattenedComponent : componentNames) {
                    flattenedComponent.getClass();
                    // Each entry is written as package/class. Splitting with limit -1 keeps empty
                    // pieces, so an entry with an extra or trailing slash fails the size check and
                    // is skipped.
                    List pathSegments = Arrays.asList(flattenedComponent.split("/", -1));
                    if (pathSegments.size() == 2) {
                        Intent settingsAction = new Intent().setComponent(new ComponentName((String) pathSegments.get(0), (String) pathSegments.get(1))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        settingsAction.getClass();
                        // Components are started only if they resolve, and start failures fall
                        // through to the next component.
                        if (activity.getPackageManager().resolveActivity(settingsAction, 0) != null) {
                            try {
                                activity.startActivity(settingsAction);
                                return "vendor";
                            } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
                            }
                        }
                    }
                }
                // App details is started without resolving it first. On failure the battery
                // optimization list is tried, and if that also fails the result is null.
                Intent appDetails = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                try {
                    activity.startActivity(appDetails);
                    return "app";
                } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
                    Intent batteryList = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    try {
                        activity.startActivity(batteryList);
                        return "battery";
                    } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException fallbackError) {
                        return null;
                    }
                }
            }
            // Tries this app's ignore-battery-optimizations request first, then the general
            // optimization list. The first start that does not throw returns TRUE, and FALSE
            // follows if neither starts or there is no usable activity.
            case 16: {
                ((Object[]) args).getClass();
                Activity activity = this.module.getAppContext().getCurrentActivity();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return Boolean.FALSE;
                }
                for (Intent settingsIntent : ListBuilder.listOf(new Intent[]{new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + activity.getPackageName())), new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")})) {
                    try {
                        activity.startActivity(settingsIntent);
                        return Boolean.TRUE;
                    } catch (ActivityNotFoundException | SecurityException e) {
                    }
                }
                return Boolean.FALSE;
            }
            // Stops any stored session unless it is suspended, has alertedAt recorded and
            // evaluates to status 3 or 4. For example, suspended with an alert and status 4 is
            // kept, but a session that is not suspended is always stopped.
            case 17: {
                ((Object[]) args).getClass();
                TrackingHealthModule trackingHealthModule = TrackingHealthModule.instance;
                Context context = this.module.getAppContext().reactContextHolder.getReactContext();
                if (context != null) {
                    synchronized (trackingHealthModule) {
                        SharedPreferences prefs = context.getSharedPreferences("jasr-active-tracking-health", Context.MODE_PRIVATE);
                        String activeConsent = prefs.getString("consent", null);
                        if (activeConsent != null) {
                            // The stored consent is passed as both the given and the stored
                            // consent, so only the clocks, expiries and boot counts can change the
                            // status.
                            int status = ConsentStatus.evaluate(activeConsent, activeConsent, Build.VERSION.SDK_INT, System.currentTimeMillis(), prefs.getLong("expiry", 0L), SystemClock.elapsedRealtime(), prefs.getLong("elapsedExpiry", 0L), Settings.Global.getInt(context.getContentResolver(), "boot_count", -1), prefs.getInt("boot", -1));
                            boolean suspended = prefs.getBoolean("suspended", false);
                            boolean alerted = prefs.contains("alertedAt");
                            if (!suspended || !alerted || status != 4 && status != 3) {
                                trackingHealthModule.stopTracking(context, null);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                Preconditions.fail("Required value was null.");
                return null;
            }
            // Builds a snapshot of the app build and power-management state. Each optional value
            // is null when there is no context, the API level is too low, a service is missing or
            // the query throws.
            case 18: {
                ((Object[]) args).getClass();
                Context reactContext = this.module.getAppContext().reactContextHolder.getReactContext();
                PackageInfo packageInfo;
                String appBuild;
                if (reactContext != null && (packageInfo = PackageUtil.getPackageInfo(reactContext)) != null) {
                    // Uses getLongVersionCode on API 28 and newer, otherwise the int versionCode
                    // widened to long, and formats the result as a decimal string.
                    appBuild = Long.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode).toString();
                } else {
                    appBuild = null;
                }
                PowerManager powerManager = reactContext != null ? reactContext.getSystemService(PowerManager.class) : null;
                Boolean batteryExempt = reactContext != null && powerManager != null ? Boolean.valueOf(powerManager.isIgnoringBatteryOptimizations(reactContext.getPackageName())) : null;
                // Each optional query yields null when it is unsupported or throws
                Boolean backgroundRestricted = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Object restrictedResult;
                    if (reactContext != null) {
                        try {
                            ActivityManager activityManager = reactContext.getSystemService(ActivityManager.class);
                            restrictedResult = activityManager != null ? Boolean.valueOf(activityManager.isBackgroundRestricted()) : null;
                        } catch (Throwable e) {
                            // Wrapping the throwable in Result.Failure lets the instanceof test
                            // below turn any failure into null.
                            restrictedResult = new Result.Failure(e);
                        }
                    } else {
                        restrictedResult = null;
                    }
                    backgroundRestricted = (Boolean) (restrictedResult instanceof Result.Failure ? null : restrictedResult);
                }
                Integer standbyBucket = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Object bucketResult;
                    if (reactContext != null) {
                        try {
                            UsageStatsManager usageStatsManager = reactContext.getSystemService(UsageStatsManager.class);
                            bucketResult = usageStatsManager != null ? Integer.valueOf(usageStatsManager.getAppStandbyBucket()) : null;
                        } catch (Throwable e) {
                            bucketResult = new Result.Failure(e);
                        }
                    } else {
                        bucketResult = null;
                    }
                    standbyBucket = (Integer) (bucketResult instanceof Result.Failure ? null : bucketResult);
                }
                // Power save mode has no API-level gate and depends only on a PowerManager being
                // available.
                Object powerSaveResult;
                if (powerManager != null) {
                    try {
                        powerSaveResult = Boolean.valueOf(powerManager.isPowerSaveMode());
                    } catch (Throwable e) {
                        powerSaveResult = new Result.Failure(e);
                    }
                } else {
                    powerSaveResult = null;
                }
                Object powerSaveMode = powerSaveResult instanceof Result.Failure ? null : powerSaveResult;
                Integer locationPowerSaveMode = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Object locationResult;
                    // The location power save mode needs only the PowerManager obtained earlier,
                    // which is null when there is no context.
                    try {
                        locationResult = powerManager != null ? Integer.valueOf(powerManager.getLocationPowerSaveMode()) : null;
                    } catch (Throwable e) {
                        locationResult = new Result.Failure(e);
                    }
                    if (!(locationResult instanceof Result.Failure)) {
                        locationPowerSaveMode = (Integer) locationResult;
                    }
                }
                // All eight keys are always supplied, with null standing for unknown values, and
                // the raw build manufacturer and brand are passed without normalising.
                return Maps.mapOf(new Pair<>("appBuild", appBuild), new Pair<>("manufacturer", Build.MANUFACTURER), new Pair<>("brand", Build.BRAND), new Pair<>("batteryExempt", batteryExempt), new Pair<>("backgroundRestricted", backgroundRestricted), new Pair<>("standbyBucket", standbyBucket), new Pair<>("powerSaveMode", powerSaveMode), new Pair<>("locationPowerSaveMode", locationPowerSaveMode));
            }
            // Reads the battery state from the sticky broadcast. Registering a null receiver
            // returns the last BATTERY_CHANGED intent without subscribing to later ones.
            case 19: {
                ((Object[]) args).getClass();
                Context reactContext = this.module.getAppContext().reactContextHolder.getReactContext();
                Intent intent = reactContext != null ? reactContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")) : null;
                int level = intent != null ? intent.getIntExtra("level", -1) : -1;
                int scale = intent != null ? intent.getIntExtra("scale", -1) : -1;
                Integer status = intent != null ? Integer.valueOf(intent.getIntExtra("status", -1)) : null;
                // Charging or full counts as TRUE and discharging or not charging as FALSE. An
                // unknown or missing status gives null.
                Boolean charging = (status != null && status.intValue() == BatteryManager.BATTERY_STATUS_CHARGING) || (status != null && status.intValue() == BatteryManager.BATTERY_STATUS_FULL) ? Boolean.TRUE : (status != null && status.intValue() == BatteryManager.BATTERY_STATUS_DISCHARGING) || (status != null && status.intValue() == BatteryManager.BATTERY_STATUS_NOT_CHARGING) ? Boolean.FALSE : null;
                // The percentage is 100 times level divided by scale, so level 45 of scale 50
                // gives 90.0. A scale of zero or less, a negative level, or a level above scale
                // gives null.
                Double batteryPct = scale <= 0 || level < 0 || level > scale ? null : Double.valueOf((100.0d * level) / scale);
                return Maps.mapOf(new Pair<>("batteryPct", batteryPct), new Pair<>("charging", charging));
            }
            // Converts the accelerometer's maximum range into multiples of standard gravity, so
            // 78.4532 m/s² divided by 9.80665 gives 8.0. The result is null without a context, a
            // sensor service or an accelerometer.
            default: {
                ((Object[]) args).getClass();
                ReactContext context = this.module.getAppContext().reactContextHolder.getReactContext();
                Double maxRangeInG = null;
                Object systemService = context != null ? context.getSystemService("sensor") : null;
                SensorManager sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
                // The accelerometer's maximum range is in m/s².
                Sensor accelerometerSensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
                Number maximumRange = accelerometerSensor != null ? Float.valueOf(accelerometerSensor.getMaximumRange()) : null;
                if (maximumRange != null) {
                    float range = maximumRange.floatValue();
                    // abs(range) <= Float.MAX_VALUE rejects infinity and NaN, because NaN fails
                    // every comparison. Zero and negative ranges are rejected as well.
                    if (!(Math.abs(range) <= Float.MAX_VALUE) || !(range > 0.0f)) {
                        maximumRange = null;
                    }
                    if (maximumRange != null) {
                        maxRangeInG = Double.valueOf(maximumRange.floatValue() / (double) SensorManager.STANDARD_GRAVITY);
                    }
                }
                return maxRangeInG;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchecked. The method
        // never returns normally, and callers write throw rethrow(x) so the branch type-checks.
        throw (T) thrown;
    }
}
