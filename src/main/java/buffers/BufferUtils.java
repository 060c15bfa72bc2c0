/*
 * Maps a whole font file through a content URI and returns null when it cannot. Descriptor and
 * stream close when the try blocks exit, but the returned MappedByteBuffer stays valid after its
 * channel closes.
 */
package buffers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Font file mapping (library copy of emoji2's buffer helpers). */
public final class BufferUtils {
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (fd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static Object readMetadata(MappedByteBuffer buffer) {
        // Returns the buffer itself, with no parsing.
        return buffer;
    }
}
