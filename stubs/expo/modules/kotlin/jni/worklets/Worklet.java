// Stand-in for Expo's JNI worklets Worklet (expo-modules-core), which is not served: a worklet made
// from its Serializable.
package expo.modules.kotlin.jni.worklets;

public class Worklet {
    public final Serializable serializable;

    public Worklet(Serializable serializable) {
        this.serializable = serializable;
    }
}
