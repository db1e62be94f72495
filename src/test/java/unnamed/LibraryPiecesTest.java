/*
 * Tests small library classes one at a time under Robolectric, each through its public behaviour.
 * The tests cover equality and hashing of keys and value objects, dialog and inset handling for
 * fragments and views, and the argument converters that turn JS values into Android objects. They
 * also build a platform notification from gathered settings. Each test sets up only what its class
 * needs, such as a Robolectric activity for the view and fragment cases.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.kotlin.jni.ExpectedType;
import expo.modules.kotlin.jni.JavaScriptFunction;
import expo.modules.kotlin.jni.worklets.Serializable;
import expo.modules.kotlin.jni.worklets.Worklet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    // ObjectKey

    @Test
    public void objectKeyIsEqualHashedAndDigestedByItsObject() throws Exception {
        // "café" carries a non-ASCII character, so the digest check also shows the UTF-8 encoding.
        List<String> object = Arrays.asList("café", "b");
        ObjectKey key = new ObjectKey(object);
        // Keys compare their objects, so the same items in another list type make an equal key,
        // while a string with the same text does not.
        assertEquals(key, new ObjectKey(new ArrayList<>(object)));
        assertEquals(object.hashCode(), key.hashCode());
        assertNotEquals(key, new ObjectKey("[café, b]"));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDigest(digest);
        // The digest fed by updateDigest equals SHA-256 of the object's toString in UTF-8.
        byte[] expected = MessageDigest.getInstance("SHA-256").digest("[café, b]".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected, digest.digest());
        // A null object is rejected at construction.
        assertThrows(NullPointerException.class, () -> new ObjectKey(null));
    }

    // Option

    @Test
    public void optionIsEqualByKeyAndRefusesAnEmptyKey() {
        // Options compare and hash by key alone: values 1 and 2 under "speed" are equal, and the
        // hash is the key's hash.
        Option option = Option.of(1, "speed");
        assertEquals(1, option.value);
        assertEquals(option, Option.of(2, "speed"));
        assertEquals("speed".hashCode(), option.hashCode());
        assertNotEquals(option, Option.of(1, "mode"));
        // An empty key throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> Option.of(1, ""));
    }

    // SafeAreaViewEdges

    @Test
    public void edgesAreEqualAndHashedByTheirFourFlags() {
        SafeAreaViewEdges edges = new SafeAreaViewEdges(true, false, true, false);
        assertEquals(edges, new SafeAreaViewEdges(true, false, true, false));
        // The field-by-field hash: Objects.hash without its leading 31^4.
        assertEquals(Objects.hash(true, false, true, false) - 923521, edges.hashCode());
        // Changing any single flag makes the edges unequal.
        assertNotEquals(edges, new SafeAreaViewEdges(true, false, true, true));
    }

    // AlertDialogFragment

    @Test
    public void dialogFragmentGivesItsPresetOrOneAlertDialogAndPassesCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogFragment preset = new AlertDialogFragment();
        // A dialog set before show is the one the fragment gives back.
        preset.dialog = new Dialog(activity);
        List<DialogInterface> cancels = new ArrayList<>();
        preset.cancelListener = cancels::add;
        preset.show(activity.getFragmentManager(), "preset");
        activity.getFragmentManager().executePendingTransactions();
        assertSame(preset.dialog, preset.getDialog());
        // The cancel reaches cancelListener with the dialog once the looper idles.
        preset.dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(preset.dialog), cancels);

        // Without a preset, the fragment builds one AlertDialog and keeps it, so a later
        // onCreateDialog call returns the same instance.
        AlertDialogFragment made = new AlertDialogFragment(3);
        made.show(activity.getFragmentManager(), "made");
        activity.getFragmentManager().executePendingTransactions();
        AlertDialog dialog = made.alertDialog;
        assertNotNull(dialog);
        assertSame(dialog, made.getDialog());
        assertSame(dialog, made.onCreateDialog(null));
    }

    // InsetsAttachListener

    @Test
    public void attachListenerRequestsInsetsOnceAndRemovesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] requests = {0};
        View view = new View(activity) {
            @Override
            public void requestApplyInsets() {
                requests[0]++;
                super.requestApplyInsets();
            }
        };
        // The listener asks for insets on the first attach and then removes itself, so the attach
        // after removal makes no call and the count stays at 1.
        view.addOnAttachStateChangeListener(new InsetsAttachListener());
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(view);
        root.removeView(view);
        root.addView(view);
        assertEquals(1, requests[0]);
    }

    // NumberArgumentType

    @Test
    public void numberArgumentGivesTheDefaultForNullAndPassesDoubles() {
        // A null argument converts to the 2.5 default, while a double passes through.
        NumberArgumentType argument = new NumberArgumentType(new FunctionHolder() {
        }, null, 2.5);
        assertEquals(2.5, argument.convert(null, RuntimeEnvironment.getApplication()));
        assertEquals(7.0, argument.convert(7.0, RuntimeEnvironment.getApplication()));
    }

    // FunctionArgumentConverter

    @Test
    public void jsFunctionPassesForACompositeChainAndAnEmptyResultIsRefused() {
        JavaScriptFunction function = new JavaScriptFunction();
        // A function type whose chain carries a return-type step converts to the same function
        // object; with no steps, the converter throws "Required value was null."
        ConverterChain returning = new CompositeChain(JavaScriptFunction.class,
                Collections.singletonList(new TerminalChain(String.class)));
        assertSame(function, new FunctionArgumentConverter(new ConverterResult(returning, null), 0)
                .convert(function, null, false));
        ConverterChain bare = new CompositeChain(JavaScriptFunction.class, Collections.emptyList());
        FunctionArgumentConverter converter = new FunctionArgumentConverter(new ConverterResult(bare, null), 0);
        assertEquals("Required value was null.",
                assertThrows(IllegalStateException.class, () -> converter.convert(function, null, false)).getMessage());
    }

    @Test
    public void viewTagResolvesToTheHostsViewOnlyOnTheMainThread() throws Exception {
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        View view = new View(react);
        // The UI manager lambda knows only tag 42.
        react.uiManager = tag -> tag == 42 ? view : null;
        ModuleContext context = new ModuleContext(new ReactContextHolder(react), () -> null, (name, body) -> null);
        FunctionArgumentConverter converter =
                new FunctionArgumentConverter(new ConverterResult(new TerminalChain(View.class), null), 1);
        // On the test's main thread, tag 42 resolves to the view and tag 7 fails with a
        // ConverterException naming View and the tag.
        assertSame(view, converter.convert(42, context, false));
        assertEquals("Unable to find the class android.view.View view with tag 7",
                assertThrows(ConverterException.class, () -> converter.convert(7, context, false)).getMessage());

        Throwable[] thrown = new Throwable[1];
        // On another thread the same conversion throws WrongThreadException, naming the main
        // looper's thread and this one.
        Thread worker = new Thread(() -> {
            try {
                converter.convert(42, context, false);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        }, "worker");
        worker.start();
        worker.join();
        assertTrue(thrown[0] instanceof WrongThreadException);
        assertEquals("Expected to run on " + Looper.getMainLooper().getThread().getName()
                + " thread, but was run on worker", thrown[0].getMessage());
    }

    @Test
    public void workletSerializableBecomesAWorkletAndOtherKindsAreRefused() {
        // The wrapped converter accepts any value and returns it as is, so only the worklet
        // handling is under test.
        FunctionArgumentConverter converter = new FunctionArgumentConverter(new ValueConverter() {
            @Override
            public ExpectedType getExpectedType() {
                return new ExpectedType(new NativeValueType[]{NativeValueType.ANY});
            }

            @Override
            public boolean isOptional() {
                return false;
            }

            @Override
            public Object convert(Object value, ModuleContext context, boolean strict) {
                return value;
            }
        });
        Serializable worklet = new Serializable(SerializableKind.Worklet);
        // A Serializable of kind Worklet comes back wrapped in a Worklet that holds the same
        // object; one of kind Value is refused with a message naming both kinds.
        assertSame(worklet, ((Worklet) converter.convert(worklet, null, false)).serializable);
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> converter.convert(new Serializable(SerializableKind.Value), null, false));
        assertTrue(refused.getMessage(), refused.getMessage().contains("Expected Serializable of type Worklet but got Value"));
    }

    // NotificationBuilder

    @Test
    public void buildMakesAPlatformNotificationFromTheGatheredSettings() {
        // build copies the settings gathered on the builder into a platform Notification on the
        // "alerts" channel.
        NotificationBuilder builder = new NotificationBuilder(RuntimeEnvironment.getApplication(), "alerts");
        builder.title = "Tracking stopped";
        builder.text = "Open the app";
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        Uri sound = Uri.parse("content://sounds/1");
        builder.setSound(sound);
        builder.setLargeIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        builder.setStyle(new NotificationStyle() {
            @Override
            public void apply(NotificationBuilderState state) {
                state.notificationBuilder.setSubText("styled");
            }

            @Override
            public String getCompatTemplate() {
                return "test.Template";
            }
        });

        Notification n = builder.build();
        assertEquals("alerts", n.getChannelId());
        assertEquals(builder.notification.when, n.when);
        assertEquals("Tracking stopped", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Open the app", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // FLAG_SHOW_LIGHTS is expected as well as auto-cancel, although only DEFAULT_LIGHTS and
        // the auto-cancel flag were set.
        int lightsAndCancel = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        assertEquals(lightsAndCancel, n.flags & lightsAndCancel);
        assertEquals(Notification.DEFAULT_LIGHTS, n.defaults);
        assertEquals(sound, n.sound);
        // The large bitmap becomes a bitmap Icon.
        assertEquals(Icon.TYPE_BITMAP, n.getLargeIcon().getType());
        // The style edits the platform builder through its state, and its compat template name
        // goes into the extras.
        assertEquals("styled", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals("test.Template", n.extras.getString("androidx.core.app.extra.COMPAT_TEMPLATE"));
        // truncate cuts a 6000-character text to 5120 characters.
        assertEquals(5120, NotificationBuilder.truncate("x".repeat(6000)).length());
        // Clearing the style drops its template from the next build.
        builder.setStyle(null);
        assertNull(builder.build().extras.getString("androidx.core.app.extra.COMPAT_TEMPLATE"));
    }

    // TopmostNode

    @Test
    public void topmostNodeIsARootWithoutATopmostParent() {
        // A new node has no parent, so it is a root but not topmost.
        TopmostNode node = new TopmostNode();
        assertTrue(node.isRoot());
        assertFalse(node.isTopmost());
    }
}
