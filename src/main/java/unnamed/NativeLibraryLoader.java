package unnamed;

public interface NativeLibraryLoader {
    /**
     * True when the native library was loaded.
     */
    boolean loadNative(String name);
}
