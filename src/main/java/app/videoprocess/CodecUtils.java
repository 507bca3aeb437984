package app.videoprocess;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

/**
 * Classifies the video codec of a file for the album: 1 H.264 or HEVC (the codecs the editor
 * takes), 0 no video path, 2 another codec the editor does not take, 3 a file whose video track
 * cannot be read.
 */
public class CodecUtils {

    public static int getCodecType(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !mime.startsWith("video/")) {
                    continue;
                }
                if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(mime)) {
                    return 1;
                }
                return MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(mime) ? 1 : 2;
            }
            return 3;
        } catch (Exception e) {
            return 3;
        } finally {
            extractor.release();
        }
    }
}
