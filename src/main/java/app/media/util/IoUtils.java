package app.media.util;

import android.media.MediaMetadataRetriever;

import java.io.Closeable;

/**
 * Stream helpers of the media utils.
 */
public final class IoUtils {
    /**
     * Closes the stream or channel if there is one; a failure to close is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Releases the retriever if there is one; a failure to release is ignored.
     */
    public static void close(MediaMetadataRetriever retriever) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
