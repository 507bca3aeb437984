package app.media.frame;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Frame rate of a video from its metadata.
 */
public class FrameRateUtils {

    /**
     * Frames per second from the frame count over the duration (milliseconds), rounded; falls back
     * to the capture frame rate, and 0 when the metadata has neither.
     */
    public static int getFrameRate(MediaMetadataRetriever retriever, long durationMs) {
        try {
            String count = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            if (!TextUtils.isEmpty(count) && durationMs > 0) {
                return Math.round(Long.parseLong(count) * 1000f / durationMs);
            }
            String rate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (!TextUtils.isEmpty(rate)) {
                return Math.round(Float.parseFloat(rate));
            }
        } catch (RuntimeException e) {
            // unreadable metadata: unknown rate
        }
        return 0;
    }
}
