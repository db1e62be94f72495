package unnamed;

import android.os.Trace;

/**
 * Trace sections around module work, shown in system traces.
 */
public final class ModuleLog {

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
