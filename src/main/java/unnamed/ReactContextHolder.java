/*
 * Holds the React application context given at construction and returns it unchanged.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

public final class ReactContextHolder {
    private final ReactApplicationContext reactContext;

    public ReactContextHolder(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public ReactApplicationContext getReactContext() {
        return reactContext;
    }
}
