package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ByteBufferFiles {

    /**
     * Replaces the file's content with the buffer's bytes from 0 to its limit. The buffer's own
     * position is left alone.
     */
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer bytes = buffer.duplicate();
        bytes.rewind();
        try (FileChannel channel = new FileOutputStream(file).getChannel()) {
            while (bytes.hasRemaining()) {
                channel.write(bytes);
            }
        }
    }
}
