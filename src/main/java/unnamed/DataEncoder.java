package unnamed;

import java.io.File;

public interface DataEncoder {
    /**
     * Writes data to file; false when it can't be written.
     */
    boolean writeBuffer(Object data, File file, EncodeOptions options);
}
