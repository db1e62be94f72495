// Stand-in for Expo's JNI JavaScriptFunction (expo-modules-core), which is not served: a JS function
// handed to native code.
package expo.modules.kotlin.jni;

public class JavaScriptFunction {
}
