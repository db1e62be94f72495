// Stand-in for Expo's JNI ExpectedType (expo-modules-core), which is not served: the JS value types a
// converter accepts.
package expo.modules.kotlin.jni;

import unnamed.NativeValueType;

public final class ExpectedType {
    public final NativeValueType[] types;

    public ExpectedType(NativeValueType[] types) {
        this.types = types;
    }
}
