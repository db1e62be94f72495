/*
 * Collects notification settings in public fields, and writes some of them straight into the
 * Notification made by the constructor through setDefaults, setFlag and setSound. build wraps the
 * builder in a NotificationBuilderState and lets any attached style apply itself to that state. It
 * then builds the platform notification. Before Android O, it also clears sound and vibration from
 * group members that groupAlertBehavior keeps quiet. Last, it stores the style's compat template
 * name in extras. setStyle keeps builder and style pointing at each other.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

/**
 * Gathers notification settings. build turns them into a platform Notification, copying on older
 * API levels what newer ones do themselves.
 */
public final class NotificationBuilder {

    public final ArrayList wearActions;

    public final boolean enabled;
    public final ArrayList actions;
    public final ArrayList people;
    public final ArrayList extenders;
    public int visibility;
    public String groupKey;
    public boolean groupSummary;
    public boolean showWhen;
    public NotificationStyle style;
    public CharSequence title;
    public CharSequence text;
    public CharSequence contentInfo;
    public int groupAlertBehavior;

    public final Context context;

    public Bundle extras;

    public String channelId;

    /**
     * The constructor stamps its time and stream type; setDefaults, setFlag and setSound then
     * write into it directly.
     */
    public final Notification notification;
    public boolean onlyAlertOnce;
    public boolean colorized;
    public String category;
    public int color;
    public int progress;
    public int flags;
    public boolean foregroundService;
    public PendingIntent contentIntent;
    public boolean localOnly;
    public IconCompat largeIcon;
    public Icon icon;
    public int progressMax;

    /**
     * Begins with private visibility, the default colour, GROUP_ALERT_ALL, showWhen on and no
     * progress. The channel id is stored as given.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.enabled = true;
        this.actions = new ArrayList();
        this.people = new ArrayList();
        this.extenders = new ArrayList();
        this.visibility = Notification.VISIBILITY_PRIVATE;
        this.showWhen = true;
        this.foregroundService = false;
        this.color = Notification.COLOR_DEFAULT;
        this.visibility = Notification.VISIBILITY_PRIVATE;
        this.groupAlertBehavior = Notification.GROUP_ALERT_ALL;
        this.progress = 0;
        this.progressMax = 0;
        Notification n = new Notification();
        this.notification = n;
        this.context = context;
        this.channelId = channelId;
        // The timestamp is taken when the builder is created, not when build runs.
        n.when = System.currentTimeMillis();
        n.audioStreamType = Notification.STREAM_DEFAULT;
        this.flags = 0;
        this.wearActions = new ArrayList();
    }

    /**
     * Caps text at 5120 characters: a 6000-character title keeps its first 5120, while shorter
     * text and null come back unchanged.
     */
    public static CharSequence truncate(CharSequence charSequence) {
        if (charSequence == null) {
            return charSequence;
        }
        return charSequence.length() > 5120 ? charSequence.subSequence(0, 5120) : charSequence;
    }

    public final Notification build() {
        BaseBundle bundle;
        // The style applies itself to the state before the state's platform builder is built, so
        // whatever it sets there ends up in the result.
        NotificationBuilderState state = new NotificationBuilderState(this);
        NotificationBuilder notificationBuilder = state.builder;
        NotificationStyle notificationStyle = notificationBuilder.style;
        if (notificationStyle != null) {
            notificationStyle.apply(state);
        }
        Notification n;
        // From Android O the platform handles group alert behaviour itself, so the built
        // notification is used as is, apart from the template step below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            n = state.notificationBuilder.build();
        } else {
            n = state.notificationBuilder.build();
            int groupAlertBehavior = state.groupAlertBehavior;
            // GROUP_ALERT_ALL alerts for every member of the group, so nothing is changed.
            if (groupAlertBehavior != Notification.GROUP_ALERT_ALL) {
                // GROUP_ALERT_CHILDREN silences the group summary. Clearing DEFAULT_SOUND and
                // DEFAULT_VIBRATE keeps the other default bits.
                if (n.getGroup() != null && (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && groupAlertBehavior == Notification.GROUP_ALERT_CHILDREN) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                }
                // GROUP_ALERT_SUMMARY silences the children, i.e. grouped notifications without the
                // summary flag.
                if (n.getGroup() != null && (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && groupAlertBehavior == Notification.GROUP_ALERT_SUMMARY) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                }
            }
        }
        if (notificationStyle != null) {
            notificationBuilder.style.getClass();
        }
        // The template name is stored only when a style is set and the built notification has an
        // extras bundle.
        if (notificationStyle != null && (bundle = n.extras) != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", notificationStyle.getCompatTemplate());
        }
        return n;
    }

    /**
     * Replaces all default bits rather than adding to them. DEFAULT_LIGHTS also sets
     * FLAG_SHOW_LIGHTS, and a later call without it leaves that flag on.
     */
    public final void setDefaults(int defaults) {
        this.notification.defaults = defaults;
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            this.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
    }

    /**
     * Sets or clears only the mask bits. For example, flags 0b0101 with mask 0b0100 and false
     * gives 0b0001, while mask 0b0010 and true gives 0b0111.
     */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags = mask | this.notification.flags;
        } else {
            this.notification.flags = (~mask) & this.notification.flags;
        }
    }

    /**
     * A null bitmap clears the large icon. Before Android 8.1, an oversized bitmap is first scaled
     * down to fit the compat maximum size.
     */
    public final void setLargeIcon(Bitmap bitmap) {
        IconCompat iconCompat;
        if (bitmap == null) {
            iconCompat = null;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                Resources resources = this.context.getResources();
                // Maximum large icon width and height
                int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                    // One factor for both sides keeps the aspect ratio. With a 100 by 100 limit,
                    // 400 by 200 gives min(0.25, 0.5) = 0.25 and a 100 by 50 bitmap. Math.max(1,
                    // ...) avoids dividing by a zero side.
                    double scale = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()), (double) maxHeight / Math.max(1, bitmap.getHeight()));
                    int width = (int) Math.ceil(bitmap.getWidth() * scale);
                    int height = (int) Math.ceil(bitmap.getHeight() * scale);
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
            }
            PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
            bitmap.getClass();
            iconCompat = new IconCompat(1);
            iconCompat.mObj1 = bitmap;
        }
        this.largeIcon = iconCompat;
    }

    /**
     * Sets the sound for both paths: the default stream type for older platforms, and audio
     * attributes marking it as a notification sonification.
     */
    public final void setSound(Uri uri) {
        this.notification.sound = uri;
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
    }

    /**
     * Links the builder and style in both directions. The recursive call ends because this.style
     * already equals style. A null style clears the one set.
     */
    public final void setStyle(NotificationStyle style) {
        if (this.style != style) {
            this.style = style;
            // Example: a style whose builder is another instance gets its builder set to this, and
            // the second call finds this.style already equal and returns. A null style, or one
            // already linked here, is only stored.
            NotificationBuilder builder = style == null ? this : (NotificationBuilder) style.builder;
            if (builder != this) {
                style.builder = this;
                setStyle(style);
            }
        }
    }
}
