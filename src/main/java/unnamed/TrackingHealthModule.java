/*
 * Watches an active location-tracking session and, when it looks unhealthy, records a diagnostic
 * event and posts a localized notification; it also implements several small adapter interfaces
 * and some type-descriptor helpers. All session state lives in one SharedPreferences file: the
 * owner (stored only as a SHA-256 hash), the consent string, expiry times, boot counts, flags and
 * a capped JSON list of events. showHealthAlert is the core: it evaluates the consent status,
 * works out a reason, appends an event, and posts a notification tagged with the consent, which
 * cancelAlert, stopTracking and suspendTracking later cancel. The static fields endingConsent,
 * trackedConsent, cachedLastUpdateTime and onAlertRecorded are shared by every instance, while the
 * synchronized methods lock only the instance they are called on. The interface methods switch on
 * `kind`, and adjustType and adjustSimpleType recursively rewrite type trees, reading qualifiers
 * by a running index.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.soloader.SoLoader;
import com.swmansion.reanimated.NodesManager;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingHealthModule implements EventDispatcher, DensityProvider, ValueAdapter, ConverterType, WindowMeasurer, BitmapRecycler, NativeLibraryLoader, InstanceFactory, DataEncoder, TypeProvider {
	/**
	 * Shared instances that differ only in `kind`, the value getReturnType and transformValue
	 * switch on; the other interface methods behave the same for every kind.
	 */
	public static final TrackingHealthModule KIND_12 = new TrackingHealthModule(12);
	public static final TrackingHealthModule KIND_1 = new TrackingHealthModule(1);
	public static final TrackingHealthModule KIND_7 = new TrackingHealthModule(7);
	public static final TrackingHealthModule KIND_2 = new TrackingHealthModule(2);
	public static final TrackingHealthModule KIND_6 = new TrackingHealthModule(6);
	public static final TrackingHealthModule KIND_9 = new TrackingHealthModule(9);
	public static final TrackingHealthModule KIND_3 = new TrackingHealthModule(3);
	public static final TrackingHealthModule KIND_10 = new TrackingHealthModule(10);
	public static final TrackingHealthModule KIND_11 = new TrackingHealthModule(11);
	public static final TrackingHealthModule KIND_5 = new TrackingHealthModule(5);
	public static final TrackingHealthModule KIND_4 = new TrackingHealthModule(4);
	/**
	 * Cleared to null whenever a session is stopped or suspended, or a reboot is recorded in
	 * showHealthAlert.
	 */
	public static String trackedConsent;
	/**
	 * Holds the package's lastUpdateTime, or 0 when package info is unavailable, once
	 * showHealthAlert first needs it. It is never reset afterwards, so later app updates in the
	 * same process are not seen.
	 */
	public static Long cachedLastUpdateTime;
	/**
	 * Consent currently being torn down by stopTracking. showHealthAlert and checkConsentOnStart
	 * skip any consent equal to it, in addition to the persisted "ending" key.
	 */
	public static String endingConsent;
	/**
	 * Invoked after a new event has been committed; anything it throws is swallowed.
	 */
	public static Callback onAlertRecorded;
	/**
	 * Defaults to KIND_11, the instance notifyIfOwner also calls showHealthAlert on.
	 */
	public static TrackingHealthModule instance = KIND_11;
	public final int kind;

	/**
	 * Owner identities are stored and compared only as this hash: SHA-256 over the owner's bytes
	 * in TextEncoding.DEFAULT, Base64 without line breaks. The 32-byte digest always encodes to 44
	 * characters, including one '=' of padding. A null owner fails in getBytes.
	 */
	public static String hashOwner(String owner) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] bytes = owner.getBytes(TextEncoding.DEFAULT);
			return Base64.encodeToString(digest.digest(bytes), Base64.NO_WRAP);
		}
		catch (Throwable thrown) {
			// Checked failures, such as a missing digest algorithm, pass through unchanged without
			// a throws clause.
			throw rethrow(thrown);
		}
	}

	/**
	 * Removes the notification tagged with this consent under the fixed id that showHealthAlert
	 * posts with. The finally block makes sure the per-consent work is still cancelled if that
	 * throws. The caller then blocks for up to two seconds waiting on the cancellation result.
	 */
	public static void cancelAlert(Context context, String consent) {
		try {
			getNotificationManager(context).cancel(consent, 55024);
		} finally {
			WorkScheduler.getInstance(context).cancelWork("jasr-active-tracking-health:" + consent).result.get(2L, TimeUnit.SECONDS);
		}
	}

	/**
	 * Reads the "events" JSON array and keeps only object entries whose "atMs" is within the last
	 * week. Unparseable JSON deletes the key and yields an empty list. An entry with no atMs reads
	 * as 0, so it is always dropped.
	 */
	public static List<JSONObject> loadRecentEvents(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("jasr-active-tracking-health", 0);
		JSONArray array;
		try {
			array = new JSONArray(sharedPreferences.getString("events", "[]"));
		} catch (JSONException unused) {
			sharedPreferences.edit().remove("events").apply();
			return EmptyListHolder.INSTANCE;
		}
		// Example: with now at 1,000,000,000 ms, the cutoff is 1,000,000,000 minus 604,800,000,
		// which is 395,200,000. Events stamped earlier are discarded.
		long cutoff = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS;
		// Walks indices 0 through length-1. optJSONObject returns null for non-object entries,
		// which are skipped.
		IndexRange indices = CommonUtils.indexRange(0, array.length());
		ArrayList arrayList = new ArrayList();
		Iterator it2 = indices.iterator();
		while (true) {
			IndexRangeIterator rangeIterator = (IndexRangeIterator) it2;
			if (!rangeIterator.hasMore) {
				break;
			}
			JSONObject optJSONObject = array.optJSONObject(rangeIterator.nextInt());
			if (optJSONObject != null) {
				arrayList.add(optJSONObject);
			}
		}
		ArrayList arrayList2 = new ArrayList();
		for (Object obj : arrayList) {
			if (((JSONObject) obj).optLong("atMs") >= cutoff) {
				arrayList2.add(obj);
			}
		}
		// The comparison is against the raw array length, so dropping either expired events or
		// non-object entries rewrites the pruned list. Example: 5 stored, 2 expired, so 3 are
		// written back. When nothing changed, no write happens.
		if (arrayList2.size() != array.length()) {
			context.getSharedPreferences("jasr-active-tracking-health", 0).edit().putString("events", new JSONArray(arrayList2).toString()).apply();
		}
		return arrayList2;
	}

	/**
	 * A missing notification service goes to Preconditions.fail with a message, instead of
	 * returning null to callers.
	 */
	public static NotificationManager getNotificationManager(Context context) {
		Object systemService = context.getSystemService(NotificationManager.class);
		if (systemService != null) {
			return (NotificationManager) systemService;
		}
		Preconditions.fail("Required value was null.");
		return null;
	}

	/**
	 * Null means AUTO. Other names are upper-cased with Locale.US, so the result does not depend
	 * on the device language, and dashes become underscores. "box-none", for example, becomes
	 * BOX_NONE. A name with no matching constant makes valueOf throw IllegalArgumentException.
	 */
	public static PointerEventsMode getPointerEvents(String name) {
		if (name == null) {
			return PointerEventsMode.AUTO;
		}
		name.getClass();
		String upperCase = name.toUpperCase(Locale.US);
		return PointerEventsMode.valueOf(StringUtils.replace(upperCase, "-", "_"));
	}

	/**
	 * Only TypeHandleImpl is accepted; any other TypeHandle implementation fails the cast.
	 */
	public static TypeWrapper getType(TypeHandle type) {
		return new TypeWrapper((TypeHandleImpl) type);
	}

	/**
	 * Builds a JVM-style descriptor recursively. An array prefixes "[" to its element's
	 * descriptor, an object becomes "L" + internalName + ";", and a primitive uses its own
	 * descriptor. An array of objects with internal name java/lang/String becomes
	 * "[Ljava/lang/String;".
	 */
	public static String toDescriptorString(TypeDescriptor descriptor) {
		descriptor.getClass();
		if (descriptor instanceof ArrayDescriptor) {
			return "[" + toDescriptorString(((ArrayDescriptor) descriptor).elementType);
		}
		if (descriptor instanceof PrimitiveDescriptor) {
			PrimitiveType primitiveType = ((PrimitiveDescriptor) descriptor).primitiveType;
			// A primitive descriptor with no primitive type stands for void and prints as "V",
			// which parseDescriptor maps back to the same form.
			if (primitiveType != null) {
				return primitiveType.descriptor;
			}
			return "V";
		} else if (descriptor instanceof ObjectDescriptor) {
			return "L" + ((ObjectDescriptor) descriptor).internalName + ';';
		} else {
			// Any other descriptor subclass is treated as impossible.
			Unreachable.noBranch();
			return null;
		}
	}

	/**
	 * True for AUTO and BOX_ONLY only.
	 */
	public static boolean isAutoOrBoxOnly(PointerEventsMode mode) {
		mode.getClass();
		return mode == PointerEventsMode.AUTO || mode == PointerEventsMode.BOX_ONLY;
	}

	/**
	 * True for AUTO and BOX_NONE only.
	 */
	public static boolean isAutoOrBoxNone(PointerEventsMode mode) {
		mode.getClass();
		return mode == PointerEventsMode.AUTO || mode == PointerEventsMode.BOX_NONE;
	}

	/**
	 * Inverse of toDescriptorString, driven by the first character. It first tries every
	 * PrimitiveType whose descriptor starts with that character, then 'V' (void), then '['. Arrays
	 * recurse on the rest of the string, so "[[" yields two nested array descriptors around the
	 * element. An empty string fails at charAt(0).
	 */
	public static TypeDescriptor parseDescriptor(String desc) {
		PrimitiveType primitiveType;
		char charAt = desc.charAt(0);
		PrimitiveType[] values = PrimitiveType.values();
		int length = values.length;
		int i = 0;
		while (true) {
			if (i >= length) {
				primitiveType = null;
				break;
			}
			primitiveType = values[i];
			if (primitiveType.descriptor.charAt(0) == charAt) {
				break;
			}
			i++;
		}
		if (primitiveType != null) {
			return new PrimitiveDescriptor(primitiveType);
		}
		if (charAt == 'V') {
			return new PrimitiveDescriptor(null);
		}
		// The object case strips the first and last characters. "Ljava/lang/String;", for example,
		// becomes internal name "java/lang/String".
		if (charAt != '[') {
			if (charAt == 'L') {
				CharStrings.endsWithChar(desc, ';');
			}
			return new ObjectDescriptor(desc.substring(1, desc.length() - 1));
		}
		return new ArrayDescriptor(parseDescriptor(desc.substring(1)));
	}

	/**
	 * Views that do not implement PointerEventsView count as AUTO. A disabled view with AUTO maps
	 * to BOX_NONE, and one with BOX_ONLY maps to NONE. Everything else, enabled or not, goes
	 * through the ordinal table below.
	 */
	public static TouchTargetMode resolvePointerEvents(View view) {
		PointerEventsMode pointerEvents = view instanceof PointerEventsView ? ((PointerEventsView) view).getPointerEvents() : PointerEventsMode.AUTO;
		boolean enabled = view.isEnabled();
		TouchTargetMode touchTargetMode = TouchTargetMode.NONE;
		TouchTargetMode touchTargetMode2 = TouchTargetMode.BOX_NONE;
		if (!enabled) {
			if (pointerEvents == PointerEventsMode.AUTO) {
				return touchTargetMode2;
			}
			if (pointerEvents == PointerEventsMode.BOX_ONLY) {
				return touchTargetMode;
			}
		}
		// Mapping by declaration position of PointerEventsMode: 0 gives NONE, 1 gives BOX_NONE, 2
		// gives BOX_ONLY and 3 gives AUTO. Any further ordinal is treated as impossible.
		int ordinal = pointerEvents.ordinal();
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal != 2) {
					if (ordinal == 3) {
						return TouchTargetMode.AUTO;
					}
					Unreachable.noBranch();
					return null;
				}
				return TouchTargetMode.BOX_ONLY;
			}
			return touchTargetMode2;
		}
		return touchTargetMode;
	}
	public TrackingHealthModule(int kind) {
		super();
		this.kind = kind;
	}

	/**
	 * Rewrites one simple type and its arguments from qualifiers that are looked up by a flat
	 * pre-order index: the type itself at `index`, then each argument subtree after it. The
	 * returned size is how many indices the subtree consumed, so sibling arguments read the right
	 * qualifiers. Example: a type with two leaf arguments uses index, index+1 and index+2, giving
	 * size 3. A null result type means "unchanged".
	 */
	public static EnhancementResult adjustSimpleType(SimpleTypeNode type, QualifierLookup qualifiers, int index, FlexibilityPosition position, boolean isRawType, boolean skipRawArguments) {
		FlexibilityPosition inflexible = FlexibilityPosition.INFLEXIBLE;
		// Arguments are adjusted unless the type is raw and raw arguments are to be skipped.
		// Skipped arguments consume no indices at all.
		boolean adjustArguments = !(skipRawArguments && isRawType);
		// An inflexible leaf consumes one index without reading its qualifiers.
		if (position == inflexible && type.getArguments().isEmpty()) {
			return new EnhancementResult(null, 1, false);
		}
		ClassifierDeclaration declaration = type.getConstructor().getDeclaration();
		// Without a classifier declaration, the arguments are not walked at all and only one index
		// is reported.
		if (declaration == null) {
			return new EnhancementResult(null, 1, false);
		}
		TypeQualifiers typeQualifiers = (TypeQualifiers) qualifiers.invoke(Integer.valueOf(index));
		ClassifierDeclaration convertedClass;
		converted: {
			// Collection mutability is changed only on flexible bounds of class types. READ_ONLY
			// on the lower bound swaps a read-only collection for its mutable counterpart, and
			// MUTABLE on the upper bound swaps a mutable one for its read-only form.
			if (position != inflexible && declaration instanceof ClassDeclaration) {
				if (typeQualifiers.mutability == MutabilityQualifier.READ_ONLY && position == FlexibilityPosition.FLEXIBLE_LOWER) {
					ClassDeclaration classDeclaration = (ClassDeclaration) declaration;
					QualifiedName name = DescriptorNames.qualifiedNameOf(classDeclaration);
					HashMap hashMap = CollectionMappings.readOnlyToMutable;
					if (hashMap.containsKey(name)) {
						ClassRef classRef = (ClassRef) hashMap.get(DescriptorNames.qualifiedNameOf(classDeclaration));
						if (classRef != null) {
							convertedClass = DescriptorLookup.builtInsOf(classDeclaration).findClass(classRef);
							break converted;
						}
						// A class listed as a key but mapped to null is an invalid argument.
						Failures.invalidArgument(classDeclaration, " is not a mutable collection", "Given class ");
						return null;
					}
				}
				if (typeQualifiers.mutability == MutabilityQualifier.MUTABLE && position == FlexibilityPosition.FLEXIBLE_UPPER) {
					ClassDeclaration classDeclaration = (ClassDeclaration) declaration;
					QualifiedName name = DescriptorNames.qualifiedNameOf(classDeclaration);
					if (CollectionMappings.mutableToReadOnly.containsKey(name)) {
						convertedClass = MutabilityConversion.toReadOnly(classDeclaration);
					} else {
						convertedClass = null;
					}
				} else {
					convertedClass = null;
				}
			} else {
				convertedClass = null;
			}
		}
		Boolean nullable;
		// Nullability is forced only on flexible bounds. Switch-map case 1 forces nullable, case 2
		// forces non-null, and anything else, including a null qualifier, keeps the original.
		if (position != inflexible) {
			NullabilityQualifier nullability = typeQualifiers.nullability;
			int branch;
			if (nullability == null) {
				branch = -1;
			} else {
				branch = NullabilitySwitchMap.CASES[nullability.ordinal()];
			}
			if (branch == 1) {
				nullable = Boolean.TRUE;
			} else if (branch == 2) {
				nullable = Boolean.FALSE;
			} else {
				nullable = null;
			}
		} else {
			nullable = null;
		}
		TypeConstructor constructor;
		// When the class was converted, its constructor's parameters pair with the original
		// arguments. Otherwise the type's own constructor is kept.
		if (convertedClass == null || (constructor = convertedClass.getTypeConstructor()) == null) {
			constructor = type.getConstructor();
		}
		int nextIndex = index + 1;
		Iterable arguments = (Iterable) type.getArguments();
		Iterable parameters = (Iterable) constructor.getParameters();
		Iterator it2 = arguments.iterator();
		Iterator it3 = parameters.iterator();
		// Arguments and parameters are zipped, so any excess on the longer side is ignored.
		ArrayList arrayList = new ArrayList(Math.min(Iterables.sizeOrDefault(arguments), Iterables.sizeOrDefault(parameters)));
		while (it2.hasNext() && it3.hasNext()) {
			TypeArgument argument = (TypeArgument) it2.next();
			TypeParameter parameter = (TypeParameter) it3.next();
			SizedResult adjusted;
			if (!adjustArguments) {
				adjusted = new SizedResult(null, 0, 10);
			} else if (!argument.isStar()) {
				adjusted = adjustType(argument.getType().unwrap(), qualifiers, nextIndex, skipRawArguments);
			} else if (((TypeQualifiers) qualifiers.invoke(Integer.valueOf(nextIndex))).nullability == NullabilityQualifier.FORCE_FLEXIBILITY) {
				TypeNode unwrapped = argument.getType().unwrap();
				adjusted = new SizedResult(TypeFactory.flexible(CommonUtils.lowerBound(unwrapped).withNullability(false), CommonUtils.upperBound(unwrapped).withNullability(true)), 1, 10);
			} else {
				adjusted = new SizedResult(null, 1, 10);
			}
			// Each argument advances the index by its subtree size, so deeper nesting pushes later
			// siblings further along.
			nextIndex += adjusted.size;
			TypeRef adjustedType = (TypeRef) adjusted.value;
			ProjectionBase projection;
			// Projection choice: an adjusted type wins. If none, a converted class re-creates the
			// original argument against the new parameter, or a star projection for star
			// arguments. Otherwise null marks the argument as unchanged.
			if (adjustedType != null) {
				Variance variance = argument.getVariance();
				projection = Projections.create(adjustedType, variance, parameter);
			} else if (convertedClass != null && !argument.isStar()) {
				TypeRef argumentType = argument.getType();
				Variance variance = argument.getVariance();
				projection = Projections.create(argumentType, variance, parameter);
			} else {
				projection = convertedClass != null ? StarProjections.forParameter(parameter) : null;
			}
			arrayList.add(projection);
		}
		// Size counts this node plus all consumed argument indices, even when nothing ends up
		// changing.
		int size = nextIndex - index;
		changed: {
			if (convertedClass == null && nullable == null) {
				// Nothing to rebuild unless at least one argument was adjusted.
				if (!arrayList.isEmpty()) {
					for (Object element : arrayList) {
						if (element != null) {
							break changed;
						}
					}
				}
				return new EnhancementResult(null, size, false);
			}
		}
		AnnotationSet annotations = type.getAnnotations();
		// The original annotations are merged with the mutability and nullability markers, but
		// only for the changes that actually happened.
		AnnotationGroup mutabilityAnnotations = convertedClass == null ? null : EnhancementAnnotations.MUTABILITY;
		AnnotationGroup nullabilityAnnotations = nullable == null ? null : EnhancementAnnotations.NULLABILITY;
		ArrayList nonNullAnnotations = ListUtils.notNullOf(new AnnotationSet[]{annotations, mutabilityAnnotations, nullabilityAnnotations});
		int count = nonNullAnnotations.size();
		// One surviving set is used directly; several are wrapped in a single group. Zero sets
		// leads to illegalState.
		if (count != 0) {
			TypeAttributes attributes = Attributes.fromAnnotations(count != 1 ? new AnnotationGroup(1, CollectionUtils.toList(nonNullAnnotations)) : (AnnotationSet) CollectionUtils.first(nonNullAnnotations));
			Iterable originalArguments = (Iterable) type.getArguments();
			Iterator it5 = arrayList.iterator();
			Iterator it6 = originalArguments.iterator();
			// Null slots in the adjusted list fall back to the original argument at the same
			// position.
			ArrayList arrayList2 = new ArrayList(Math.min(Iterables.sizeOrDefault(arrayList), Iterables.sizeOrDefault(originalArguments)));
			while (it5.hasNext() && it6.hasNext()) {
				Object next = it5.next();
				TypeArgument originalArgument = (TypeArgument) it6.next();
				TypeArgument adjustedArgument = (TypeArgument) next;
				if (adjustedArgument != null) {
					originalArgument = adjustedArgument;
				}
				arrayList2.add(originalArgument);
			}
			// Forced nullability overrides the type's own marked-nullable flag; otherwise that
			// flag is kept.
			SimpleTypeNode simple = TypeFactory.simple(attributes, constructor, arrayList2, nullable != null ? nullable.booleanValue() : type.isMarkedNullable());
			SimpleTypeNode result = typeQualifiers.wrapNotNull ? new NotNullWrappedType(simple) : simple;
			// The caller is asked to wrap the original type only when nullability was forced and
			// the qualifiers request it.
			boolean wrapOriginal = nullable != null && typeQualifiers.wrapOriginal;
			return new EnhancementResult(result, size, wrapOriginal);
		}
		Errors.illegalState("At least one Annotations object expected");
		return null;
	}

	/**
	 * Dispatches on type shape and returns the new type, or null if unchanged, with the number of
	 * qualifier indices the subtree consumed. Types that Preconditions.shouldSkip accepts count as
	 * one index and are left alone.
	 */
	public static SizedResult adjustType(TypeNode type, QualifierLookup qualifiers, int index, boolean skipRawArguments) {
		TypeNode adjusted = null;
		if (Preconditions.shouldSkip(type)) {
			return new SizedResult(null, 1, 10);
		}
		if (type instanceof FlexibleTypeNode) {
			boolean isRawType = type instanceof RawTypeNode;
			FlexibleTypeNode flexibleType = (FlexibleTypeNode) type;
			SimpleTypeNode upper = flexibleType.upperBound;
			SimpleTypeNode lower = flexibleType.lowerBound;
			// Both bounds are enhanced starting from the same index, because they describe the
			// same position. The reported size is taken from the lower bound's result.
			EnhancementResult lowerResult = adjustSimpleType(lower, qualifiers, index, FlexibilityPosition.FLEXIBLE_LOWER, isRawType, skipRawArguments);
			EnhancementResult upperResult = adjustSimpleType(flexibleType.upperBound, qualifiers, index, FlexibilityPosition.FLEXIBLE_UPPER, isRawType, skipRawArguments);
			SimpleTypeNode adjustedUpper = (SimpleTypeNode) upperResult.type;
			SimpleTypeNode adjustedLower = (SimpleTypeNode) lowerResult.type;
			// If neither bound changed, adjusted stays null, meaning no change.
			if (adjustedLower != null || adjustedUpper != null) {
				// Without wrapping, the type is rebuilt as raw or flexible, and each unchanged
				// bound falls back to its original.
				if (!lowerResult.wrapOriginal && !upperResult.wrapOriginal) {
					if (isRawType) {
						adjusted = new RawTypeNode(adjustedLower != null ? adjustedLower : lower, adjustedUpper != null ? adjustedUpper : upper);
					} else {
						adjusted = TypeFactory.flexible(adjustedLower != null ? adjustedLower : lower, adjustedUpper != null ? adjustedUpper : upper);
					}
				} else {
					// With wrapping, the enhanced type is flexible from (new lower, else new
					// upper) to the new upper. If only the lower changed, it is just that lower
					// bound. The result is wrapped around the original type.
					TypeNode enhanced;
					if (adjustedUpper != null) {
						enhanced = TypeFactory.flexible(adjustedLower != null ? adjustedLower : adjustedUpper, adjustedUpper);
					} else {
						enhanced = adjustedLower;
					}
					adjusted = TypeWrapping.wrap(type, enhanced);
				}
			}
			return new SizedResult(adjusted, lowerResult.size, 10);
		} else if (type instanceof SimpleTypeNode) {
			// Plain simple types count as inflexible and never raw.
			EnhancementResult result = adjustSimpleType((SimpleTypeNode) type, qualifiers, index, FlexibilityPosition.INFLEXIBLE, false, skipRawArguments);
			TypeNode simple = (SimpleTypeNode) result.type;
			TypeNode adjustedSimple = result.wrapOriginal ? TypeWrapping.wrap(type, simple) : simple;
			return new SizedResult(adjustedSimple, result.size, 10);
		} else {
			Unreachable.noBranch();
			return null;
		}
	}

	@Override
	public Object create() {
		return new FactoryProduct();
	}
	@Override
	public void e(NodesManager manager) {
	}
	@Override
	public boolean loadNative(String name) {
		// Delegates to SoLoader with no extra flags and returns its success flag.
		return SoLoader.loadLibrary(name, 0);
	}
	@Override
	public void recycleBitmap(Bitmap bitmap) {
		bitmap.recycle();
	}
	@Override
	public Bitmap createBlankBitmap(int width, int height, Bitmap.Config config) {
		// Same call as createBitmap.
		return Bitmap.createBitmap(width, height, config);
	}
	@Override
	public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}


	@Override
	public void dispatchEvent(DispatchedEvent event) {
		event.getClass();
		DebugLog.log("BlackHoleEventDispatcher", "Trying to emit event to JS, but the React instance isn't ready. Event: " + event.getEventName());
	}
	@Override
	public void k(DispatchListener listener) {
	}
	@Override
	public float getDensity(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}
	@Override
	public void m() {
	}
	@Override
	public void unregisterEventEmitter(int uiManagerType) {
	}

	@Override
	public ReturnKind getReturnType() {
		int kind = this.kind;
		switch (kind) {
			case 4 -> {
				return ReturnKind.UNKNOWN;
			}
			case 5 -> {
				return ReturnKind.UNKNOWN;
			}
			default -> {
				return ReturnKind.WRITEABLE_ARRAY;
			}
		}
	}

	@Override
	public Object transformValue(Object value) {
		switch (kind) {
			case 4 -> {
				return ValueConversions.convert(2, value);
			}
		}
		if (this.kind != 5) {
			Pair pair = (Pair) value;
			return pair != null ? Preconditions.fromPair(pair, ElementConverters.DEFAULT) : null;
		}
		Enum enumValue = (Enum) value;
		return enumValue != null ? Preconditions.fromEnum(enumValue) : null;
	}

	@Override
	public ValueHandle adaptValue(ValueHandleImpl value) {
		return value;
	}

	@Override
	public boolean writeBuffer(Object data, File file, EncodeOptions options) {
		ByteBuffer byteBuffer = (ByteBuffer)data;
		boolean success = true;
		try { ByteBufferFiles.writeToFile(byteBuffer, file);}
		catch (IOException exception)  {
			if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
				Log.d("ByteBufferEncoder", "Failed to write data", exception);
			}
			success = false;
		}
		return success;
	}

	@Override
	public TypeRef getType() {
		throw new IllegalStateException("This method should not be called");
	}

	@Override
	public WindowMeasurement measureWindow(Activity activity, DensityProvider densityProvider) {
		densityProvider.getClass();
		WindowBoundsSupport.INSTANCE.getClass();
		Rect rect = BoundsCalculatorProvider.get().computeBounds(activity);
		WindowBounds windowSize = new WindowBounds(rect);
		float density = densityProvider.getDensity(activity);
		return new WindowMeasurement(windowSize, density);
	}

    /**
     * Prunes stale events first, then shows an alert only if the stored owner hash matches this
     * owner and a consent exists. It locks this instance, then KIND_11 inside showHealthAlert.
     */
    public synchronized void notifyIfOwner(ReactApplicationContext reactContext, String owner) {
        owner.getClass();
        SharedPreferences prefs = reactContext.getSharedPreferences("jasr-active-tracking-health", 0);
        // Drops events older than a week.
        loadRecentEvents(reactContext);
        if (Strings.areEqual(prefs.getString("owner", null), hashOwner(owner))) {
            String consent = prefs.getString("consent", null);
            if (consent != null) KIND_11.showHealthAlert(reactContext, consent, false);
        }
    }

    /**
     * Intended for startup. The consent is evaluated against itself as the stored value, and
     * boot_count defaults to -1 when the setting is missing. An alert is raised, in alert mode,
     * only for status 4 when the consent is not ending and no notification has been marked yet.
     */
    public synchronized void checkConsentOnStart(Context reactContext) {
        SharedPreferences prefs = reactContext.getSharedPreferences("jasr-active-tracking-health", 0);
        String consent = prefs.getString("consent", null);
        if (consent == null) return;
        int status = ConsentStatus.evaluate(consent, consent, Build.VERSION.SDK_INT, System.currentTimeMillis(), prefs.getLong("expiry", 0L), SystemClock.elapsedRealtime(), prefs.getLong("elapsedExpiry", 0L), Settings.Global.getInt(reactContext.getContentResolver(), "boot_count", -1), prefs.getInt("boot", -1));
        boolean ending = consent.equals(endingConsent) || Strings.areEqual(prefs.getString("ending", null), consent);
        boolean notified = prefs.getBoolean("notified", false);
        if (status == 4 && !ending && !notified) {
            showHealthAlert(reactContext, consent, true);
        }
    }

    /**
     * Rewrites the event list without this owner's entries, comparing by hash. loadRecentEvents
     * may already have applied a pruned list, and the synchronous commit here then writes the
     * final filtered list. A failed commit throws.
     */
    public synchronized void removeEventsForOwner(ReactApplicationContext reactContext, String owner) {
        owner.getClass();
        String hash = hashOwner(owner);
        SharedPreferences prefs = reactContext.getSharedPreferences("jasr-active-tracking-health", 0);
        SharedPreferences.Editor editor = prefs.edit();
        ArrayList remaining = new ArrayList();
        for (Object event : loadRecentEvents(reactContext)) {
            if (!Strings.areEqual(((JSONObject) event).optString("owner"), hash)) {
                remaining.add(event);
            }
        }
        Boolean ok = editor.putString("events", new JSONArray(remaining).toString()).commit();
        if (!ok) throw new IllegalStateException("Check failed.");
    }

    /**
     * Returns the last matching event in stored order, or null when none matches. New events are
     * appended at the end, so this is the newest one kept for the owner. Missing required fields
     * throw: id, atMs, reason and the four device strings. appBuild is optional.
     */
    public synchronized Map getLatestEventForOwner(ReactApplicationContext reactContext, String owner) {
        try {
            owner.getClass();
            Iterator iterator = loadRecentEvents(reactContext).iterator();
            JSONObject event = null;
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                // Later matches overwrite earlier ones, so the last match in stored order wins.
                if (Strings.areEqual(((JSONObject) candidate).optString("owner"), hashOwner(owner))) {
                    event = (JSONObject) candidate;
                }
            }
            if (event == null) {
                return null;
            }
            JSONObject device = event.optJSONObject("device");
            MapBuilder deviceMap;
            if (device != null) {
                MapBuilder builder = new MapBuilder();
                for (String key : (List<String>) ArrayUtils.asList(new String[]{"os", "osVersion", "model", "appVersion"})) {
                    String value = device.getString(key);
                    builder.put(key, value);
                }
                if (device.has("appBuild")) {
                    builder.put("appBuild", device.getInt("appBuild"));
                }
                deviceMap = builder.build();
            } else {
                deviceMap = null;
            }
            Pair devicePair = new Pair<>("device", deviceMap);
            Pair idPair = new Pair<>("id", event.getString("id"));
            Long atMs = event.getLong("atMs");
            Pair atMsPair = new Pair<>("atMs", atMs);
            Pair reasonPair = new Pair<>("reason", event.getString("reason"));
            // Events written without a trip or duty have no such key, optString returns "", and
            // that is reported as null.
            String tripId = event.optString("tripId");
            Pair tripPair = new Pair<>("tripId", tripId.length() == 0 ? null : tripId);
            String dutyId = event.optString("dutyId");
            return Maps.mapOf(devicePair, idPair, atMsPair, reasonPair, tripPair, new Pair<>("dutyId", dutyId.length() != 0 ? dutyId : null));
        } catch (Throwable undeclared) {
            // JSONException from a missing required field propagates unchecked.
            throw rethrow(undeclared);
        }
    }

    /**
     * A null owner skips the ownership check; showHealthAlert uses this when status evaluation
     * says the session must end. A non-matching owner or a missing consent does nothing.
     */
    public synchronized void stopTracking(Context reactContext, String owner) {
        SharedPreferences sharedPreferences = reactContext.getSharedPreferences("jasr-active-tracking-health", 0);
        if (owner != null && !Strings.areEqual(sharedPreferences.getString("owner", null), hashOwner(owner))) {
            return;
        }
        String consent = sharedPreferences.getString("consent", null);
        if (consent == null) {
            return;
        }
        // The consent is marked as ending in memory and in prefs before anything is cancelled. Any
        // showHealthAlert that runs meanwhile, or after a crash mid-teardown, then returns early
        // instead of re-posting.
        endingConsent = consent;
        trackedConsent = null;
        if (!sharedPreferences.edit().putString("ending", consent).commit()) {
            throw new IllegalStateException("Check failed.");
        }
        // This blocks for up to two seconds on work cancellation before the session keys are
        // cleared.
        cancelAlert(reactContext, consent);
        // Clears the session keys, including "ending" itself, in one synchronous commit. The
        // events history is kept.
        if (!sharedPreferences.edit().remove("ending").remove("consent").remove("owner").remove("trip").remove("duty").remove("alertedAt").remove("reason").remove("notified").commit()) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /**
     * Evaluates the consent's status and either cleans up, ends the session, or diagnoses a
     * problem, records it and notifies. `alert` lets status 4 run even when the session is marked
     * suspended.
     */
    public synchronized void showHealthAlert(Context reactContext, String consent, boolean alert) {
        try {
            SharedPreferences sharedPreferences = reactContext.getSharedPreferences("jasr-active-tracking-health", 0);
            if (consent.equals(endingConsent) || consent.equals(sharedPreferences.getString("ending", null))) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            String storedConsent = sharedPreferences.getString("consent", null);
            int sdk = Build.VERSION.SDK_INT;
            int status = ConsentStatus.evaluate(consent, storedConsent, sdk, currentTimeMillis, sharedPreferences.getLong("expiry", 0L), SystemClock.elapsedRealtime(), sharedPreferences.getLong("elapsedExpiry", 0L), Settings.Global.getInt(reactContext.getContentResolver(), "boot_count", -1), sharedPreferences.getInt("boot", -1));
            // Switch-map case 1 drops this consent's notification and work without waiting, case 2
            // ends the whole session, and cases 3 and 4 run the health check. Any other value
            // throws UnmatchedCaseException.
            switch (ConsentStatusSwitchMap.CASES[StatusOrdinals.ordinalOf(status)]) {
                case 1:
                    getNotificationManager(reactContext).cancel(consent, 55024);
                    WorkScheduler.getInstance(reactContext).cancelWork("jasr-active-tracking-health:" + consent);
                    return;
                case 2:
                    stopTracking(reactContext, null);
                    return;
                case 3:
                case 4: {
                    // Nothing is checked or recorded below API 26, the level where notification
                    // channels exist.
                    if (sdk < 26) {
                        return;
                    }
                    boolean suspended = sharedPreferences.getBoolean("suspended", false) && !alert;
                    // True when a reboot has already been recorded for the current boot count.
                    boolean bootReported = sharedPreferences.contains("reportedBoot") && sharedPreferences.getInt("reportedBoot", -1) == Settings.Global.getInt(reactContext.getContentResolver(), "boot_count", -1);
                    // Status 3 proceeds only once per boot, and status 4 only when not suspended,
                    // unless `alert` is set.
                    boolean shouldCheck = status == 3 ? !bootReported : status == 4 && !suspended;
                    if (!shouldCheck) {
                        return;
                    }
                    LocationManager locationManager = reactContext.getSystemService(LocationManager.class);
                    if (locationManager == null) {
                        return;
                    }
                    // API 28 and later ask the manager directly; earlier versions treat either the
                    // gps or the network provider as enabled.
                    boolean isLocationEnabled = sdk >= 28 ? locationManager.isLocationEnabled() : locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network");
                    NotificationManager notificationManager = getNotificationManager(reactContext);
                    NotificationChannel alertChannel = NotificationChannels.getAlertChannel(notificationManager);
                    boolean alertChannelEnabled;
                    // Importance 0 is NONE, which means blocked. A channel that does not exist yet
                    // counts as enabled, and on API 28 and later a blocked channel group also
                    // disables it.
                    if (alertChannel == null || alertChannel.getImportance() != 0) {
                        if (sdk >= 28 && (alertChannel != null ? alertChannel.getGroup() : null) != null) {
                            NotificationChannelGroup group = notificationManager.getNotificationChannelGroup(alertChannel.getGroup());
                            alertChannelEnabled = group == null || !group.isBlocked();
                        } else {
                            alertChannelEnabled = true;
                        }
                    } else {
                        alertChannelEnabled = false;
                    }
                    List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                    ArrayList<NotificationChannel> tripChannels = new ArrayList<>();
                    // Trip channels are the one with the exact id or any channel whose id ends
                    // with ":" plus that id.
                    for (NotificationChannel channel : channels) {
                        if (!Strings.areEqual(channel.getId(), "jasr-driver-trip-location")) {
                            String id = channel.getId();
                            if (!StringUtils.endsWith(id, ":jasr-driver-trip-location", false)) {
                                continue;
                            }
                        }
                        tripChannels.add(channel);
                    }
                    // With no trip channel yet, notifications count as enabled.
                    boolean tripChannelEnabled = tripChannels.isEmpty();
                    // Enabled when at least one trip channel has non-zero importance and is not in
                    // a blocked group.
                    for (NotificationChannel channel : tripChannels) {
                        if (channel.getImportance() != 0) {
                            if (Build.VERSION.SDK_INT >= 28 && channel.getGroup() != null) {
                                NotificationChannelGroup group = notificationManager.getNotificationChannelGroup(channel.getGroup());
                                if (group != null && group.isBlocked()) {
                                    continue;
                                }
                            }
                            tripChannelEnabled = true;
                            break;
                        }
                    }
                    // Status 0 is PERMISSION_GRANTED. The runtime notification permission is
                    // required only from API 33.
                    boolean notificationsAllowed = notificationManager.areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 || reactContext.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0);
                    // Status 3 is reported when the device rebooted.
                    boolean rebooted = status == 3;
                    String reason;
                    if (rebooted) {
                        reason = "rebooted";
                    } else {
                        int sdkInt = Build.VERSION.SDK_INT;
                        boolean hasLocation = reactContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 || reactContext.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
                        boolean contains = sharedPreferences.contains("duty");
                        boolean hasFineLocation = reactContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
                        boolean hasBackgroundLocation = !(sdkInt >= 29 && reactContext.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") != 0);
                        boolean canNotify = notificationsAllowed && tripChannelEnabled;
                        boolean serviceRunning = ServiceStatus.isServiceRunning(reactContext);
                        boolean noticeShown = ServiceStatus.isNoticeShown(reactContext, "jasr-driver-trip-location");
                        // When no "last" time is stored, sinceLast is 0 and the session never
                        // counts as stale.
                        long sinceLast = currentTimeMillis - sharedPreferences.getLong("last", currentTimeMillis);
                        // Checks run in priority order and the first failure becomes the reason.
                        // Example: location permission granted but notifications and GPS both off
                        // gives "notification_disabled".
                        if (sdkInt >= 26) {
                            // Background location permission is demanded only from API 29.
                            if (!hasLocation || sdkInt >= 29 && !hasBackgroundLocation) {
                                reason = "permission_revoked";
                            } else if (contains && !hasFineLocation) {
                                reason = "approximate_location";
                            } else if (!canNotify) {
                                reason = "notification_disabled";
                            } else if (!isLocationEnabled) {
                                reason = "location_disabled";
                            } else if (!serviceRunning) {
                                reason = "service_stopped";
                            } else if (!noticeShown) {
                                reason = "foreground_notice_missing";
                            } else if (sinceLast >= DateUtils.MINUTE_IN_MILLIS * 5) {
                                reason = "updates_stale";
                            } else {
                                reason = null;
                            }
                        } else {
                            reason = null;
                        }
                        // A healthy session records nothing and posts nothing.
                        if (reason == null) {
                            return;
                        }
                    }
                    Long cached = cachedLastUpdateTime;
                    long lastUpdateTime;
                    if (cached != null) {
                        lastUpdateTime = cached;
                    } else {
                        PackageInfo packageInfo = PackageUtil.getPackageInfo(reactContext);
                        if (packageInfo != null) {
                            lastUpdateTime = packageInfo.lastUpdateTime;
                        } else {
                            lastUpdateTime = 0L;
                        }
                        cachedLastUpdateTime = lastUpdateTime;
                    }
                    // A missing "last" reads as Long.MAX_VALUE, so updatedSinceLast stays false.
                    long lastLocationAt = sharedPreferences.getLong("last", Long.MAX_VALUE);
                    // The app was updated after the last location arrived.
                    boolean updatedSinceLast = lastUpdateTime > 0L && lastUpdateTime > lastLocationAt;
                    // A stopped service is reclassified as "background_restricted" only when the
                    // app was not updated since the last fix.
                    if (reason.equals("service_stopped") && !updatedSinceLast) {
                        boolean backgroundRestricted;
                        if (Build.VERSION.SDK_INT >= 28) {
                            Object result;
                            // Any failure from the system service is captured as Result.Failure
                            // and read as null, which counts as not restricted.
                            try {
                                ActivityManager activityManager = reactContext.getSystemService(ActivityManager.class);
                                result = activityManager != null ? Boolean.valueOf(activityManager.isBackgroundRestricted()) : null;
                            } catch (Throwable th) {
                                result = new Result.Failure(th);
                            }
                            backgroundRestricted = Strings.areEqual(result instanceof Result.Failure ? null : result, Boolean.TRUE);
                        } else {
                            backgroundRestricted = false;
                        }
                        boolean restrictedBucket;
                        if (Build.VERSION.SDK_INT >= 30) {
                            Object result;
                            try {
                                UsageStatsManager usageStatsManager = reactContext.getSystemService(UsageStatsManager.class);
                                if (usageStatsManager != null) {
                                    result = usageStatsManager.getAppStandbyBucket();
                                } else {
                                    result = null;
                                }
                            } catch (Throwable th) {
                                result = new Result.Failure(th);
                            }
                            Integer bucket = (Integer) (result instanceof Result.Failure ? null : result);
                            // Only the RESTRICTED standby bucket counts; a null or failed lookup
                            // counts as not restricted.
                            restrictedBucket = bucket != null && bucket.intValue() == UsageStatsManager.STANDBY_BUCKET_RESTRICTED;
                        } else {
                            restrictedBucket = false;
                        }
                        Object result;
                        try {
                            PowerManager powerManager = reactContext.getSystemService(PowerManager.class);
                            if (powerManager != null) {
                                result = powerManager.isIgnoringBatteryOptimizations(reactContext.getPackageName());
                            } else {
                                result = null;
                            }
                        } catch (Throwable th) {
                            result = new Result.Failure(th);
                        }
                        // Null when the manager is missing or the call failed. Only an explicit
                        // FALSE, meaning not exempt from battery optimizations, counts as
                        // restricted.
                        Boolean ignoringOptimizations = (Boolean) (result instanceof Result.Failure ? null : result);
                        int sdkNow = Build.VERSION.SDK_INT;
                        if ("service_stopped".equals(reason)
                                && (sdkNow >= 28 && backgroundRestricted || sdkNow >= 30 && restrictedBucket || Boolean.FALSE.equals(ignoringOptimizations))) {
                            reason = "background_restricted";
                        }
                    }
                    // A reboot is always recorded. Other reasons are recorded only once, until
                    // stopTracking removes "alertedAt". The stored owner is the hash, and
                    // org.json's put removes a key given a null value, so a missing trip or duty
                    // leaves no key.
                    if (rebooted || !sharedPreferences.contains("alertedAt")) {
                        JSONObject event = new JSONObject().put("owner", sharedPreferences.getString("owner", null)).put("id", UUID.randomUUID().toString()).put("atMs", currentTimeMillis).put("reason", reason).put("tripId", sharedPreferences.getString("trip", null)).put("dutyId", sharedPreferences.getString("duty", null));
                        event.put("device", PackageUtil.deviceInfo(reactContext));
                        // Keeps the newest 7 events from the last week and appends this one, so at
                        // most 8 are stored. Example: 10 recent events become the last 7 plus the
                        // new one.
                        ArrayList events = CollectionUtils.plus((Collection) CollectionUtils.takeLast(7, loadRecentEvents(reactContext)), event);
                        SharedPreferences.Editor editor = sharedPreferences.edit().putString("events", new JSONArray(events).toString()).putLong("alertedAt", currentTimeMillis).putString("reason", reason);
                        if (rebooted) {
                            // On reboot, the session is marked suspended and this boot count is
                            // saved so the same boot is not handled twice. "notified" is removed
                            // so a fresh notification can be shown.
                            editor.putBoolean("suspended", true).putInt("reportedBoot", Settings.Global.getInt(reactContext.getContentResolver(), "boot_count", -1)).remove("notified");
                        }
                        if (!editor.commit()) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // Callback failures are ignored, so the already committed event stands.
                        try {
                            Callback callback = onAlertRecorded;
                            if (callback != null) {
                                callback.invoke();
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    // After a reboot, the scheduled per-consent work is cancelled without waiting.
                    if (rebooted) {
                        trackedConsent = null;
                        WorkScheduler.getInstance(reactContext).cancelWork("jasr-active-tracking-health:" + consent);
                    }
                    // At most one notification per session until "notified" is removed, which
                    // happens on reboot or stop.
                    if (notificationsAllowed && alertChannelEnabled && !sharedPreferences.getBoolean("notified", false)) {
                        Intent launchIntent = reactContext.getPackageManager().getLaunchIntentForPackage(reactContext.getPackageName());
                        // Without a launch intent no notification is posted, although the event
                        // has already been recorded.
                        if (launchIntent == null) {
                            return;
                        }
                        // Uses the same fixed id as the notification as the request code.
                        // UPDATE_CURRENT refreshes extras on an existing intent.
                        PendingIntent contentIntent = PendingIntent.getActivity(reactContext, 55024, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        // Optional JSON overrides for channel name, title and per-reason message.
                        // Unparseable JSON is ignored and the built-in strings are used.
                        String noticeMessages = sharedPreferences.getString("noticeMessages", null);
                        JSONObject messages;
                        if (noticeMessages != null) {
                            Object parsed;
                            try {
                                parsed = new JSONObject(noticeMessages);
                            } catch (Throwable th) {
                                parsed = new Result.Failure(th);
                            }
                            messages = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
                        } else {
                            messages = null;
                        }
                        // Strings are resolved in the stored locale, "ar" when none is set,
                        // through a context copied from the app's configuration.
                        String localeTag = sharedPreferences.getString("locale", "ar");
                        Locale locale = Locale.forLanguageTag(localeTag == null ? "ar" : localeTag);
                        Configuration configuration = reactContext.getResources().getConfiguration();
                        Configuration localized = new Configuration(configuration);
                        localized.setLocale(locale);
                        Context localizedContext = reactContext.createConfigurationContext(localized);
                        String channelName = localizedContext.getString(R.string.tracking_health_notice_channel);
                        ChannelSetup.prepare();
                        if (messages != null) {
                            // An override for the channel name replaces the localized default.
                            String optString = messages.optString("channel", channelName);
                            if (optString != null) {
                                channelName = optString;
                            }
                        }
                        notificationManager.createNotificationChannel(NotificationChannels.createAlertChannel(channelName));
                        int messageId;
                        // Each reason has its own string; "service_stopped" falls to the generic
                        // notice.
                        switch (reason) {
                            case "updates_stale":
                                messageId = R.string.tracking_health_notice_updates_stale;
                                break;
                            case "rebooted":
                                messageId = R.string.tracking_health_notice_rebooted;
                                break;
                            case "background_restricted":
                                messageId = R.string.tracking_health_notice_background_restricted;
                                break;
                            case "location_disabled":
                                messageId = R.string.tracking_health_notice_gps_disabled;
                                break;
                            case "approximate_location":
                                messageId = R.string.tracking_health_notice_approximate;
                                break;
                            case "foreground_notice_missing":
                                messageId = R.string.tracking_health_notice_foreground_missing;
                                break;
                            case "permission_revoked":
                                messageId = R.string.tracking_health_notice_permission;
                                break;
                            case "notification_disabled":
                                messageId = R.string.tracking_health_notice_notifications_disabled;
                                break;
                            default:
                                messageId = R.string.tracking_health_notice;
                                break;
                        }
                        String message = localizedContext.getString(messageId);
                        // When the app was updated since the last fix, a stopped service or
                        // missing foreground notice gets the process-stopped text, and per-reason
                        // overrides do not apply.
                        if (updatedSinceLast && ("service_stopped".equals(reason) || "foreground_notice_missing".equals(reason))) {
                            message = localizedContext.getString(R.string.tracking_health_notice_process_stopped);
                        } else if (messages != null) {
                            String optString2 = messages.optString(reason, message);
                            if (optString2 != null) {
                                message = optString2;
                            }
                        }
                        String title = localizedContext.getString(R.string.tracking_health_notice_title);
                        Notification.Builder iconBuilder = NotificationChannels.newAlertBuilder(reactContext).setSmallIcon(android.R.drawable.ic_dialog_alert);
                        if (messages != null) {
                            String optString3 = messages.optString("title", title);
                            if (optString3 != null) {
                                title = optString3;
                            }
                        }
                        // Posts once without re-alerting on updates, dismisses on tap, and hides
                        // its content on the lock screen.
                        Notification.Builder builder = iconBuilder.setContentTitle(title).setContentText(message).setStyle(new Notification.BigTextStyle().bigText(message)).setContentIntent(contentIntent).setOnlyAlertOnce(true).setAutoCancel(true).setVisibility(Notification.VISIBILITY_PRIVATE);
                        long timeout;
                        // After a reboot, elapsedRealtime has restarted, so only the wall-clock
                        // expiry is used. Otherwise the earlier of the two remaining times wins.
                        // Example: 10 minutes by wall clock and 8 by elapsed time gives 8 minutes.
                        // Results below 1 ms are raised to 1.
                        if (rebooted) {
                            timeout = sharedPreferences.getLong("expiry", currentTimeMillis) - currentTimeMillis;
                        } else {
                            timeout = Math.min(sharedPreferences.getLong("expiry", currentTimeMillis) - currentTimeMillis, sharedPreferences.getLong("elapsedExpiry", 0L) - SystemClock.elapsedRealtime());
                        }
                        Notification notification = builder.setTimeoutAfter(timeout < 1L ? 1L : timeout).build();
                        try {
                            // The tag and id match the cancel calls elsewhere. "notified" is
                            // committed only after notify succeeds. A SecurityException is
                            // swallowed, leaving it unset so a later call can try again.
                            notificationManager.notify(consent, 55024, notification);
                            if (!sharedPreferences.edit().putBoolean("notified", true).commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                        } catch (SecurityException unused2) {
                        }
                    }
                    return;
                }
                default:
                    throw new UnmatchedCaseException(0);
            }
        } catch (Throwable undeclared) {
            // Checked JSON or other failures propagate unchecked.
            throw rethrow(undeclared);
        }
    }

    /**
     * Does nothing unless the stored owner hash matches and a consent exists. If no alert has been
     * recorded yet, one health check runs first, with its failures ignored.
     */
    public synchronized void suspendTracking(ReactApplicationContext reactContext, String owner) {
        owner.getClass();
        SharedPreferences prefs = reactContext.getSharedPreferences("jasr-active-tracking-health", 0);
        if (Strings.areEqual(prefs.getString("owner", null), hashOwner(owner))) {
            String consent = prefs.getString("consent", null);
            if (consent == null) return;
            boolean hasAlert = prefs.contains("alertedAt");
            if (!hasAlert) {
                try {
                    showHealthAlert(reactContext, consent, false);
                } catch (Throwable ignored) {
                }
            }
            // The consent is re-read because that check can end the session through stopTracking;
            // suspension applies only if the same consent is still active.
            if (Strings.areEqual(prefs.getString("consent", null), consent)) {
                SharedPreferences.Editor editor = prefs.edit();
                // "suspended" makes later non-alert status-4 checks return early.
                Boolean ok = editor.putBoolean("suspended", true).commit();
                if (!ok) throw new IllegalStateException("Check failed.");
                trackedConsent = null;
                WorkScheduler.getInstance(reactContext).cancelWork("jasr-active-tracking-health:" + consent);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never checks anything and checked exceptions escape as they
        // are. The RuntimeException return type lets callers write "throw rethrow(x)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
