/*
 * Gives static checks and reports for selected local media. It detects 4K sizes in either
 * orientation and tests a video's aspect ratio against album limits, reading the real dimensions
 * from the file when they are not yet known and saving them on the media object. Codec checks go
 * through CodecUtils. Video sizes are reported as a tracking event built on a background executor.
 */
package app.media.util2;

import com.dalveren.sz.sysalia.config.SSZMediaAlbumConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.ssztracking.rn.EventEntity;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import app.videoprocess.CodecUtils;
import app.media.util.MediaConfigUtils;
import app.media.util.MediaLog;
import media.MediaUtils;
import async.AsyncExecutor;
import tracking.EventReporter2;

public class MediaHelper {
    /*4K*/
    public static boolean is4k(SSZLocalMedia media) {
        // Both orientations count, so 3840x2160 and 2160x3840 are 4K. A null media is not 4K.
        return media != null && ((media.getWidth() >= 3840 && media.getHeight() >= 2160) || (media.getWidth() >= 2160 && media.getHeight() >= 3840));
    }

    public static boolean isAspectRatioOutOfRange(SSZLocalMedia media, String albumId) {
        int width = media.getWidth();
        int height = media.getHeight();

        SSZMediaAlbumConfig config = MediaConfigUtils.getAlbumConfig(albumId);
        // The config stores ratios in hundredths, so 56 becomes 0.56 and 178 becomes 1.78. A value
        // of zero or below means no limit on that side.
        float videoMinAspectRatio = config.getVideoMinAspectRatio() / 100F;
        float videoMaxAspectRatio = config.getVideoMaxAspectRatio() / 100F;

        if (videoMinAspectRatio > 0 && videoMaxAspectRatio > 0) {
            // Limits that are both set but inverted disable the check, and the method returns
            // false.
            if(videoMaxAspectRatio < videoMinAspectRatio) {
                return false;
            }
        }

        // The check is skipped, returning false, when the stored size is not positive or when
        // neither limit is set.
        if (width > 0 && height > 0 && (videoMaxAspectRatio > 0 || videoMinAspectRatio > 0)) {
            if(media.getRealWidth() <= 0 || media.getHeight() <= 0) {
                // The media is probed once, and its rotation and real size are written back so
                // later calls can use them. If probing gives no positive size, the stored width
                // and height remain.
                MediaUtils.VideoInfo videoInfo = MediaUtils.getMediaInfo(media.getPath());
                media.setRotation(videoInfo.rotation);
                if(videoInfo.height > 0 && videoInfo.width > 0) {
                    media.setRealWidth(videoInfo.width);
                    media.setRealHeight(videoInfo.height);

                    width = media.getRealWidth();
                    height = media.getRealHeight();
                }
            } else {
                width = media.getRealWidth();
                height = media.getRealHeight();
            }

            // For example, 1080x1920 gives 0.5625, which lies within 0.56..1.78. 1080x2400 gives
            // 0.45, which is below 0.56 and so out of range.
            float aspectRatio = (float)width / (float)height;

            if ((videoMaxAspectRatio > 0 && aspectRatio > videoMaxAspectRatio) || (videoMinAspectRatio > 0 && aspectRatio < videoMinAspectRatio)) {
               return true;
            }
        }
        return false;
    }

    public static boolean isHevcPath(String path) {
        int type = CodecUtils.getCodecType(path);
        // Returns true only when CodecUtils reports type 1 for the file.
        return type == 1;
    }

    public static int getCodecType(String path) {
        return CodecUtils.getCodecType(path);
    }

    public static void reportVideoSize(final String path, final int width, final int height) {
        // Event 30002 in scene 11 is built and sent on AsyncExecutor. If a JSONException occurs,
        // the fields added so far are still reported.
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                EventEntity entity = new EventEntity();
                entity.timestamp = System.currentTimeMillis();
                JSONObject obj = new JSONObject();
                app.video.MediaUtils.addDeviceInfo(obj);
                app.video.MediaUtils.addMediaMimeInfo(obj, path);
                try {
                    obj.put("videoType", app.video.MediaUtils.getFileSuffix(path));
                    obj.put("videoWidth", width);
                    obj.put("videoHeight", height);
                    MediaLog.logWarn("media_sdk", "SSZTracker report jsonObject = " + obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                entity.eventId = 30002;
                entity.jsonString = obj.toString();
                entity.sceneId = 11;
                EventReporter2.report(entity.sceneId, entity.eventId, entity.timestamp, entity.jsonString);
                return null;
            }
        });
    }
}
