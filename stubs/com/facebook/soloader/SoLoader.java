// Stand-in for SoLoader (com.facebook.soloader): only l(flags, name), which loads a native library
// from the library path (through Runtime, which Robolectric's sandbox does not turn into a no-op).
package com.facebook.soloader;

public class SoLoader {

    /** True when lib<name>.so was loaded, false when it can't be. */
    public static boolean l(int flags, String name) {
        try {
            Runtime.getRuntime().loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
