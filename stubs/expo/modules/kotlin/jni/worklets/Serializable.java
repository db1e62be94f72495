// Stand-in for Expo's JNI worklets Serializable (expo-modules-core), which is not served: a value
// serialized for a worklet runtime, with its kind.
package expo.modules.kotlin.jni.worklets;

import unnamed.SerializableKind;

public class Serializable {
    public final SerializableKind kind;

    public Serializable(SerializableKind kind) {
        this.kind = kind;
    }
}
