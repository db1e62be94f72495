/*
 * Robolectric tests of TrackingHealthModule's static helpers and of the members on its KIND_1,
 * KIND_4 and KIND_5 constants. The static helpers covered are descriptor round-trips,
 * pointer-event parsing and resolution, and type enhancement through adjustType. The helpers type
 * and at build the inputs for adjustType: simple type nodes without annotations, and a qualifier
 * lookup by position. In that lookup, index 0 is the type itself and later indices are its
 * arguments in order. ModeView is a real View that reports a fixed pointer-events mode, so
 * resolution can be checked against both its mode and its enabled state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.TrackingHealthModule.adjustType;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** TrackingHealthModule's library members. */
@RunWith(RobolectricTestRunner.class)
public class TrackingHealthLibraryTest {
    /**
     * Carries no nullability, no mutability and both flags false; at returns it for every index
     * past the array it was given, so unlisted positions ask for no change.
     */
    static final TypeQualifiers NONE = new TypeQualifiers(null, null, false, false);

    @Test
    public void descriptorsBothWays() {
        // Parsing and then printing must give back the same text; the cases are an object array, a
        // primitive, a nested primitive array and void.
        for (String desc : new String[]{"[Ljava/lang/String;", "I", "[[J", "V"}) {
            assertEquals(desc, TrackingHealthModule.toDescriptorString(TrackingHealthModule.parseDescriptor(desc)));
        }
        // With both parts null no branch matches, so printing fails with Kotlin's exhaustive-when
        // exception instead of returning a string.
        assertThrows(NoWhenBranchMatchedException.class, () -> TrackingHealthModule.toDescriptorString(new TypeDescriptor(null, null)));
    }

    /**
     * Implementing PointerEventsView lets resolvePointerEvents read a declared mode, while
     * setEnabled in the constructor controls the second input.
     */
    static class ModeView extends View implements PointerEventsView {
        final PointerEventsMode mode;

        ModeView(PointerEventsMode mode, boolean enabled) {
            super(RuntimeEnvironment.getApplication());
            this.mode = mode;
            setEnabled(enabled);
        }

        @Override
        public PointerEventsMode getPointerEvents() {
            return mode;
        }
    }

    @Test
    public void pointerEvents() {
        // Only the hyphenated names parse; null falls back to AUTO, and any other text throws
        // instead of defaulting.
        assertSame(PointerEventsMode.BOX_NONE, TrackingHealthModule.getPointerEvents("box-none"));
        assertSame(PointerEventsMode.BOX_ONLY, TrackingHealthModule.getPointerEvents("box-only"));
        assertSame(PointerEventsMode.NONE, TrackingHealthModule.getPointerEvents("none"));
        assertSame(PointerEventsMode.AUTO, TrackingHealthModule.getPointerEvents(null));
        assertThrows(IllegalArgumentException.class, () -> TrackingHealthModule.getPointerEvents("sideways"));
        // Each predicate accepts exactly the two modes in its name, so BOX_NONE fails the first
        // and NONE fails the second.
        assertTrue(TrackingHealthModule.isAutoOrBoxOnly(PointerEventsMode.AUTO) && TrackingHealthModule.isAutoOrBoxOnly(PointerEventsMode.BOX_ONLY));
        assertFalse(TrackingHealthModule.isAutoOrBoxOnly(PointerEventsMode.BOX_NONE));
        assertTrue(TrackingHealthModule.isAutoOrBoxNone(PointerEventsMode.AUTO) && TrackingHealthModule.isAutoOrBoxNone(PointerEventsMode.BOX_NONE));
        assertFalse(TrackingHealthModule.isAutoOrBoxNone(PointerEventsMode.NONE));

        // A view without a declared mode resolves to AUTO while enabled and to BOX_NONE once
        // disabled. With a declared mode, disabling turns BOX_ONLY into NONE and leaves BOX_NONE
        // as it is, and an enabled NONE stays NONE.
        View plain = new View(RuntimeEnvironment.getApplication());
        assertSame(TouchTargetMode.AUTO, TrackingHealthModule.resolvePointerEvents(plain));
        plain.setEnabled(false);
        assertSame(TouchTargetMode.BOX_NONE, TrackingHealthModule.resolvePointerEvents(plain));
        assertSame(TouchTargetMode.BOX_ONLY, TrackingHealthModule.resolvePointerEvents(new ModeView(PointerEventsMode.BOX_ONLY, true)));
        assertSame(TouchTargetMode.NONE, TrackingHealthModule.resolvePointerEvents(new ModeView(PointerEventsMode.BOX_ONLY, false)));
        assertSame(TouchTargetMode.BOX_NONE, TrackingHealthModule.resolvePointerEvents(new ModeView(PointerEventsMode.BOX_NONE, false)));
        assertSame(TouchTargetMode.NONE, TrackingHealthModule.resolvePointerEvents(new ModeView(PointerEventsMode.NONE, true)));
    }

    /**
     * Builds a type with an empty annotation set over the declaration's own constructor, so
     * assertSame on constructors can identify which declaration a result uses.
     */
    static SimpleTypeNode type(ClassDeclaration declaration, boolean nullable, TypeArgument... arguments) {
        return new SimpleTypeNode(new TypeAttributes(new AnnotationSet(List.of())), declaration.typeConstructor, Arrays.asList(arguments), nullable);
    }

    /**
     * Index 0 is the outer type and later indices are its arguments. For example, at(NONE, q)
     * applies q to the first argument only.
     */
    static QualifierLookup at(TypeQualifiers... qualifiers) {
        return index -> index < qualifiers.length ? qualifiers[index] : NONE;
    }

    @Test
    public void typeEnhancement() {
        // Every type parameter is bounded by a nullable Any, and List declares OUT variance while
        // MutableList declares INVARIANT.
        DescriptorLookup builtIns = new DescriptorLookup();
        SimpleTypeNode anyOrNull = type(new ClassDeclaration(builtIns, "kotlin.Any"), true);
        ClassDeclaration list = new ClassDeclaration(builtIns, "kotlin.collections.List", new TypeParameter(Variance.OUT, anyOrNull));
        ClassDeclaration mutableList = new ClassDeclaration(builtIns, "kotlin.collections.MutableList", new TypeParameter(Variance.INVARIANT, anyOrNull));
        ClassDeclaration map = new ClassDeclaration(builtIns, "kotlin.collections.Map", new TypeParameter(Variance.INVARIANT, anyOrNull), new TypeParameter(Variance.OUT, anyOrNull));
        SimpleTypeNode string = type(new ClassDeclaration(builtIns, "kotlin.String"), false);
        TypeArgument stringArg = new ProjectionBase(Variance.INVARIANT, string, false);
        // The star projection is derived from List's single parameter, so it carries that
        // parameter's variance and bound.
        TypeArgument star = StarProjections.forParameter(list.typeConstructor.parameters.get(0));
        SimpleTypeNode listOfString = type(list, false, stringArg);

        // Read-only at the lower bound becomes mutable, mutable at the upper bound read-only.
        FlexibleTypeNode readOnly = new FlexibleTypeNode(listOfString, type(list, true, stringArg));
        // Index 0 gets the qualifier, and size 2 counts one index for the list plus one for its
        // String argument. The lower bound moves to MutableList's constructor and gains the
        // EnhancedMutability annotation, while the upper bound and the argument's type object are
        // reused as they are.
        SizedResult swapped = adjustType(readOnly, at(new TypeQualifiers(null, MutabilityQualifier.READ_ONLY, false, false)), 0, false);
        FlexibleTypeNode result = (FlexibleTypeNode) swapped.value;
        assertSame(mutableList.typeConstructor, result.lowerBound.constructor);
        assertSame(readOnly.upperBound, result.upperBound);
        assertEquals(List.of("unnamed.EnhancedMutability"), result.lowerBound.getAnnotations().names);
        assertSame(string, result.lowerBound.arguments.get(0).getType());
        assertEquals(2, swapped.size);
        FlexibleTypeNode mutable = new FlexibleTypeNode(type(mutableList, false, stringArg), type(mutableList, true, stringArg));
        // MUTABLE keeps the lower bound and rebuilds only the upper bound on List's constructor,
        // and that bound stays nullable.
        result = (FlexibleTypeNode) adjustType(mutable, at(new TypeQualifiers(null, MutabilityQualifier.MUTABLE, false, false)), 0, false).value;
        assertSame(mutable.lowerBound, result.lowerBound);
        assertSame(list.typeConstructor, result.upperBound.constructor);
        assertTrue(result.upperBound.nullable);

        // Nullability, definitely not-null, and the original kept with its enhancement.
        FlexibleTypeNode platformString = new FlexibleTypeNode(string, string.withNullability(true));
        // With the third flag set, NOT_NULL wraps the lower bound in NotNullWrappedType and also
        // makes the upper bound non-null.
        result = (FlexibleTypeNode) adjustType(platformString, at(new TypeQualifiers(NullabilityQualifier.NOT_NULL, null, true, false)), 0, false).value;
        assertTrue(result.lowerBound instanceof NotNullWrappedType);
        assertFalse(result.upperBound.nullable);
        // With the fourth flag set, the result is a TypeWrapping that holds the untouched input
        // next to its enhanced flexible form.
        TypeWrapping wrapped = (TypeWrapping) adjustType(platformString, at(new TypeQualifiers(NullabilityQualifier.NULLABLE, null, false, true)), 0, false).value;
        assertSame(platformString, wrapped.original);
        assertTrue(((FlexibleTypeNode) wrapped.enhancement).lowerBound.nullable);
        // A plain non-flexible String asked to become NULLABLE gives a null value, meaning there
        // is no enhancement.
        assertNull(adjustType(string, at(new TypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false)), 0, false).value);

        // A star argument becomes flexible only when forced.
        FlexibleTypeNode listOfStar = new FlexibleTypeNode(type(list, false, star), type(list, true, star));
        // FORCE_FLEXIBILITY at index 1 turns the star argument into a flexible type, non-null
        // below and nullable above. Size 2 covers the list and its one argument.
        SizedResult forced = adjustType(listOfStar, at(NONE, new TypeQualifiers(NullabilityQualifier.FORCE_FLEXIBILITY, null, false, false)), 0, false);
        FlexibleTypeNode argument = (FlexibleTypeNode) ((FlexibleTypeNode) forced.value).lowerBound.arguments.get(0).getType();
        assertFalse(argument.lowerBound.nullable);
        assertTrue(argument.upperBound.nullable);
        assertEquals(2, forced.size);
        // Without any qualifier the star argument is left alone and the whole result is null.
        assertNull(adjustType(listOfStar, at(), 0, false).value);

        // Raw types stay raw; skipped raw arguments take no index.
        RawTypeNode raw = new RawTypeNode(listOfString, type(list, true, stringArg));
        // With the last argument true the result stays a RawTypeNode. Size 1 shows that the raw
        // type's String argument consumed no index.
        SizedResult rawResult = adjustType(raw, at(new TypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false)), 0, true);
        assertTrue(rawResult.value instanceof RawTypeNode);
        assertEquals(1, rawResult.size);

        // Unchanged types give null with the indices they used; unresolved types are skipped.
        SizedResult unchanged = adjustType(type(map, false, stringArg, stringArg), at(), 0, false);
        assertNull(unchanged.value);
        assertEquals(3, unchanged.size);
        // The constructor built with its third argument true is the unresolved case from the
        // comment above. Its argument is not walked, so size is 1.
        TypeConstructor unresolved = new TypeConstructor(list, list.typeConstructor.parameters, true);
        assertEquals(1, adjustType(new SimpleTypeNode(string.attributes, unresolved, List.of(stringArg), false), at(), 0, false).size);
    }

    @Test
    public void interfaceMembers() throws Exception {
        // KIND_1 serves as the module instance for every instance member tested here.
        TrackingHealthModule module = TrackingHealthModule.KIND_1;
        Bitmap bitmap = module.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, module.createBlankBitmap(2, 3, Bitmap.Config.ARGB_8888).getHeight());
        module.recycleBitmap(bitmap);
        assertTrue(bitmap.isRecycled());

        // Under Robolectric loading "prefs" succeeds. An unknown library name throws
        // UnsatisfiedLinkError rather than returning false.
        assertTrue(module.loadNative("prefs"));
        assertThrows(UnsatisfiedLinkError.class, () -> module.loadNative("no-such-library"));

        // The event name comes from the lambda, and the dispatcher only logs it under its tag,
        // with a message ending in "Event: topChange".
        module.dispatchEvent(() -> "topChange");
        assertTrue(ShadowLog.getLogsForTag("BlackHoleEventDispatcher").get(0).msg.endsWith("Event: topChange"));

        // The activity is taken through setup so that its resources and window manager can report
        // real display values.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(activity.getResources().getDisplayMetrics().density, module.getDensity(activity), 0f);
        // The density comes from the supplied function (3f) and not from the display, while the
        // bounds are the window manager's current window metrics.
        WindowMeasurement measurement = module.measureWindow(activity, a -> 3f);
        assertEquals(3f, measurement.density, 0f);
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getBounds(), measurement.windowSize.bounds);
        assertTrue(measurement.windowSize.bounds.width() > 0);

        // The position is 2, but the file still holds all of "abc", so writeBuffer writes from the
        // start of the buffer whatever its position.
        ByteBuffer buffer = ByteBuffer.wrap("abc".getBytes());
        buffer.position(2);
        File file = File.createTempFile("buffer", ".bin");
        file.deleteOnExit();
        assertTrue(module.writeBuffer(buffer, file, new EncodeOptions()));
        assertEquals("abc", new String(Files.readAllBytes(file.toPath())));
        // A path beneath a regular file cannot be created; writeBuffer reports this as false
        // rather than throwing.
        assertFalse(module.writeBuffer(buffer, new File(file, "child"), new EncodeOptions()));

        assertSame(ReturnKind.UNKNOWN, TrackingHealthModule.KIND_4.getReturnType());
        assertSame(ReturnKind.UNKNOWN, TrackingHealthModule.KIND_5.getReturnType());
        assertSame(ReturnKind.WRITEABLE_ARRAY, module.getReturnType());
        // KIND_1 turns a Pair into a two-element list with the enum as its name. KIND_5 maps an
        // enum to its name. KIND_4 converts numbers to doubles recursively through lists and
        // pairs. Null passes through as null.
        assertEquals(List.of(1, "IN"), module.transformValue(new Pair<>(1, Variance.IN)));
        assertEquals("OUT", TrackingHealthModule.KIND_5.transformValue(Variance.OUT));
        assertEquals(List.of(1.0, List.of("a", 2.0)), TrackingHealthModule.KIND_4.transformValue(List.of(1, new Pair<>("a", 2))));
        assertNull(module.transformValue(null));
        assertNull(TrackingHealthModule.KIND_5.transformValue(null));

        // Each create call builds a new FactoryProduct instead of caching one.
        assertTrue(module.create() instanceof FactoryProduct);
        assertNotSame(module.create(), module.create());
        // The static getType hands back the very type object held by the handle.
        TypeRef type = new FlexibleTypeNode(null, null);
        assertSame(type, TrackingHealthModule.getType(new TypeHandleImpl(type)).getType());
        ValueHandleImpl value = new ValueHandleImpl("v");
        assertSame(value, module.adaptValue(value));
        // The instance getType on KIND_1 has nothing to return and throws IllegalStateException.
        assertThrows(IllegalStateException.class, module::getType);
    }
}
