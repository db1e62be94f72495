/*
 * Converts one native argument in one of three ways chosen by kind. Kind 0 passes a
 * JavaScriptFunction through once its ConverterResult's chain yields at least one child result.
 * Kind 1 turns an integer view tag into the resolved View, on the main thread only. Any other kind
 * delegates to a wrapped ValueConverter and wraps the Serializable it returns in a Worklet.
 * getExpectedType reports the matching native types for each kind.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;

import expo.modules.kotlin.jni.ExpectedType;
import expo.modules.kotlin.jni.JavaScriptFunction;
import expo.modules.kotlin.jni.worklets.Serializable;
import expo.modules.kotlin.jni.worklets.Worklet;

import java.util.ArrayList;
import java.util.List;

public final class FunctionArgumentConverter extends ArgumentConverter {
    /**
     * Set once by a constructor. The ValueConverter constructor fixes it at 2, and only kinds 0
     * and 1 read source as a ConverterResult.
     */
    public final int kind;
    public final Object source;

    public FunctionArgumentConverter(ConverterResult source, int kind) {
        super();
        this.kind = kind;
        // Fails with NullPointerException on a null source before it is stored.
        source.getClass();
        this.source = source;
    }

    public FunctionArgumentConverter(ValueConverter source) {
        super();
        this.kind = 2;
        this.source = source;
    }

    @Override
    public final ExpectedType getExpectedType() {
        switch (this.kind) {
            case 0:
                return new ExpectedType(new NativeValueType[]{NativeValueType.JS_FUNCTION});
            case 1:
                // A view tag is accepted either as a plain int or as a view-tag value.
                return new ExpectedType(new NativeValueType[]{NativeValueType.INT, NativeValueType.VIEW_TAG});
            default:
                ExpectedType expectedType = ((ValueConverter) this.source).getExpectedType();
                return expectedType;
        }
    }

    @Override
    public final boolean isOptional() {
        return false;
    }

    @Override
    public final Object convert(Object value, ModuleContext context, boolean strict) {
        try {
            int i = this.kind;
            Object converted = null;
            Object obj = this.source;
            switch (i) {
                case 0: {
                    JavaScriptFunction function = (JavaScriptFunction) value;
                    ConverterResult result = (ConverterResult) obj;
                    ConverterChain chain = result.chain;
                    List arrayList = EmptyLists.EMPTY;
                    // A composite chain gives one indexed result per child. A terminal chain or an
                    // empty chain gives an empty list. Any other chain fails in noMatch.
                    if (!(chain instanceof TerminalChain)) {
                        if ((chain instanceof CompositeChain)) {
                            Iterable list = ((CompositeChain) chain).chains;
                            ArrayList childResults = new ArrayList(CollectionSizes.sizeOrDefault(list));
                            arrayList = childResults;
                            int index = 0;
                            for (Object element : list) {
                                int nextIndex = index + 1;
                                // index goes negative only after Integer.MAX_VALUE children, when
                                // the increment overflows; that case is reported through
                                // throwIndexOverflow.
                                if (index < 0) {
                                    ListBuilder.throwIndexOverflow();
                                    throw null;
                                }
                                // Each child chain is paired with a link back to the parent result
                                // and its position, so two children give results at indexes 0 and
                                // 1.
                                childResults.add(new ConverterResult((ConverterChain) element, new IndexedChainLink(result, index, 1)));
                                index = nextIndex;
                            }
                        } else if (!Strings.areEqual(chain, EmptyChain.INSTANCE)) {
                            WhenBranches.noMatch();
                            return converted;
                        }
                    }
                    // Only the first result is checked, so the function is returned unchanged as
                    // soon as one child exists. Terminal and empty chains leave the list empty and
                    // reach Preconditions.fail.
                    ConverterResult converterResult = (ConverterResult) ListElements.firstOrNull(arrayList);
                    if (converterResult != null) {
                        converted = function;
                    } else {
                        Preconditions.fail("Required value was null.");
                    }
                    return converted;
                }
                case 1: {
                    // View lookup must run on the main looper's thread. Any other thread gets a
                    // WrongThreadException that names both threads.
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        int viewTag = ((Integer) value).intValue();
                        ReactContextHolder appContextHolder = context.reactContextHolder;
                        // A context without a React holder is a ConverterException(2). A holder
                        // with no React context, or no UIManager, just leaves view null.
                        if (appContextHolder == null) {
                            throw new ConverterException(2);
                        }
                        ReactApplicationContext reactContext = appContextHolder.getReactContext();
                        View view = null;
                        if (reactContext != null) {
                            UIManager uiManager = ConsentStatus.uiManagerFor(reactContext);
                            if (uiManager != null) {
                                view = uiManager.resolveView(viewTag);
                            }
                        }
                        // For tag 42 the message reads "Unable to find the ", then the chain's
                        // Java class as Class.toString prints it, then " view with tag 42".
                        if (view == null) {
                            Class viewClass = ((ConverterResult) obj).chain.getJavaClass();
                            viewClass.getClass();
                            StringBuilder stringBuilder = new StringBuilder("Unable to find the ");
                            stringBuilder.append(viewClass);
                            stringBuilder.append(" view with tag ");
                            stringBuilder.append(viewTag);
                            throw new ConverterException(stringBuilder.toString(), null);
                        }
                        return view;
                    }
                    StringBuilder stringBuilder2 = new StringBuilder("Expected to run on ");
                    stringBuilder2.append(Looper.getMainLooper().getThread().getName());
                    stringBuilder2.append(" thread, but was run on ");
                    stringBuilder2.append(Thread.currentThread().getName());
                    throw new WrongThreadException(stringBuilder2.toString(), null);
                }
                default: {
                    // The wrapped converter runs first. Only a result of kind Worklet is accepted;
                    // any other kind goes to Failures.unexpected with that kind in the message.
                    Serializable serializable = (Serializable) ((ValueConverter) obj).convert(value, context, strict);
                    SerializableKind type = serializable.kind;
                    if (type == SerializableKind.Worklet) {
                        converted = new Worklet(serializable);
                    } else {
                        Failures.unexpected(type, ".", "Expected Serializable of type Worklet but got ");
                    }
                    return converted;
                }
            }
        } catch (Throwable thrown) {
            // The caught Throwable is rethrown as is, so ConverterException, WrongThreadException
            // and checked exceptions from the delegate leave convert unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
