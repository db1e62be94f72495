/*
 * Kotlin Function2 that runs one of several device actions for its WatchdogModule owner, chosen by
 * the actionIndex fixed at construction. Indexes 0 to 5 take an owner or channel id and hand it,
 * with the owner's React context, to TrackingHealthModule.instance or DeviceChecks. Indexes 6 and
 * 7 start a dialer or a settings screen from the current activity, and any other index toggles a
 * keep-screen-on, dimmed mode on the current window. Each case null-checks both arguments and
 * reads its value from the second. It returns Unit.INSTANCE, except where a missing context leads
 * to Preconditions.fail.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceActionFunction implements Function2 {

    /**
     * Selects the action that invoke runs. Values 0 to 7 each have their own case, and every other
     * value falls to the window brightness default.
     */
    public final int actionIndex;
    /**
     * Supplies the React application context for cases 0 to 5 and the current activity for the
     * rest.
     */
    public final WatchdogModule owner;

    public DeviceActionFunction(WatchdogModule receiver, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = receiver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Stays null when a case reaches Preconditions.fail, so those cases return null if that
        // call returns.
        Unit unit = null;
        switch (this.actionIndex) {
            case 0: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                // getClass throws NullPointerException for a null argument, in this case and every
                // case below.
                args.getClass();
                argument.getClass();
                // The second argument carries the id; the first is only null-checked.
                String ownerId = (String) (Object) argument;
                TrackingHealthModule instance = TrackingHealthModule.instance;
                ReactApplicationContext applicationContext = this.owner.getAppContext().reactContextHolder.getReactContext();
                if (applicationContext != null) {
                    instance.notifyIfOwner(applicationContext, ownerId);
                    unit = Unit.INSTANCE;
                } else {
                    Preconditions.fail("Required value was null.");
                }
                return unit;
            }
            case 1: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                String channelId = (String) (Object) argument;
                ReactApplicationContext applicationContext2 = this.owner.getAppContext().reactContextHolder.getReactContext();
                // Unlike cases 0 and 2 to 4, a missing context is not reported here: the check
                // simply does not run. It also needs DeviceChecks.isAvailable to pass.
                if (applicationContext2 != null && DeviceChecks.isAvailable(applicationContext2)) {
                    DeviceChecks.isAllowed(applicationContext2, channelId);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                String ownerId = (String) (Object) argument;
                TrackingHealthModule trackingModule = TrackingHealthModule.instance;
                ReactApplicationContext reactContext2 = this.owner.getAppContext().reactContextHolder.getReactContext();
                if (reactContext2 != null) {
                    trackingModule.stopTracking(reactContext2, ownerId);
                    unit = Unit.INSTANCE;
                } else {
                    Preconditions.fail("Required value was null.");
                }
                return unit;
            }
            case 3: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                String ownerId = (String) (Object) argument;
                TrackingHealthModule trackingModule2 = TrackingHealthModule.instance;
                ReactApplicationContext reactContext3 = this.owner.getAppContext().reactContextHolder.getReactContext();
                if (reactContext3 != null) {
                    trackingModule2.suspendTracking(reactContext3, ownerId);
                    unit = Unit.INSTANCE;
                } else {
                    Preconditions.fail("Required value was null.");
                }
                return unit;
            }
            case 4: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                String ownerId = (String) (Object) argument;
                TrackingHealthModule trackingModule3 = TrackingHealthModule.instance;
                ReactApplicationContext reactContext4 = this.owner.getAppContext().reactContextHolder.getReactContext();
                if (reactContext4 != null) {
                    trackingModule3.removeEventsForOwner(reactContext4, ownerId);
                    unit = Unit.INSTANCE;
                } else {
                    Preconditions.fail("Required value was null.");
                }
                return unit;
            }
            case 5: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                String ownerId = (String) (Object) argument;
                ReactApplicationContext applicationContext3 = this.owner.getAppContext().reactContextHolder.getReactContext();
                // As in case 1, a missing context is not reported, and Unit.INSTANCE is returned
                // either way.
                if (applicationContext3 != null) {
                    TrackingHealthModule.instance.getLatestEventForOwner(applicationContext3, ownerId);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                String telUri = (String) (Object) argument;
                // Accepts only "tel:", an optional plus, then 1 to 18 digits. For example,
                // "tel:+15550100" passes, while "tel:555-0100" fails on the hyphen and nothing
                // opens.
                Pattern pattern = Pattern.compile("tel:[+]?[0-9]{1,18}");
                if (pattern.matcher(telUri).matches()) {
                    Activity currentActivity = this.owner.getAppContext().getCurrentActivity();
                    // A finishing or destroyed activity is skipped, so nothing is started from it;
                    // the same check guards cases 7 and the default.
                    if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call. A missing dialer or a refused start is ignored.
                            currentActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(telUri)));
                        } catch (ActivityNotFoundException | SecurityException unused) {
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                String rawAction = (String) (Object) argument;
                Activity currentActivity2 = this.owner.getAppContext().getCurrentActivity();
                if (currentActivity2 != null && !currentActivity2.isFinishing() && !currentActivity2.isDestroyed()) {
                    List<Intent> candidates;
                    // "batterySaver" tries the battery saver screen, then the power usage summary.
                    // "appBattery" opens the details page for the activity's package. Any other
                    // string gives no candidates, so nothing happens.
                    if (rawAction.equals("batterySaver")) {
                        candidates = ListBuilder.listOf(new Intent[]{new Intent("android.settings.BATTERY_SAVER_SETTINGS"), new Intent("android.intent.action.POWER_USAGE_SUMMARY")});
                    } else if (rawAction.equals("appBattery")) {
                        candidates = SingletonLists.of(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", currentActivity2.getPackageName(), null)));
                    } else {
                        candidates = EmptyLists.EMPTY;
                    }
                    // Candidates are tried in order. One with no resolving activity, or whose
                    // start throws, moves on to the next, and the first start that succeeds ends
                    // the loop.
                    for (Intent intent : candidates) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(currentActivity2.getPackageManager()) != null) {
                            try {
                                currentActivity2.startActivity(intent);
                                break;
                            } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException unused2) {
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Object[] args = (Object[]) obj;
                Promise argument = (Promise) obj2;
                args.getClass();
                argument.getClass();
                // Here the second argument is a Boolean switch rather than an id.
                boolean on = (Boolean) (Object) argument;
                Activity currentActivity3 = this.owner.getAppContext().getCurrentActivity();
                if (currentActivity3 != null && !currentActivity3.isFinishing() && !currentActivity3.isDestroyed()) {
                    Window currentWindow = currentActivity3.getWindow();
                    if (currentWindow != null) {
                        WindowManager.LayoutParams layoutParams = currentWindow.getAttributes();
                        // On keeps the screen awake and sets the window brightness to 0.08 on the
                        // 0 to 1 scale.
                        if (on) {
                            // Brightness 0.08 dims this window only.
                            currentWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            layoutParams.screenBrightness = 0.08f;
                        } else {
                            currentWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            // -1 is the platform value for no override, so the window goes back to
                            // the user's brightness setting.
                            layoutParams.screenBrightness = -1.0f;
                        }
                        // The edited attributes take effect only once they are written back with
                        // setAttributes.
                        currentWindow.setAttributes(layoutParams);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
