/*
 * Static helpers that fill a tracking JSONObject with device fields and with the audio and video
 * MIME types of a media file. Further helpers return a path's suffix and a lowercase region code.
 * Each put is wrapped so that a JSONException is printed rather than thrown, and a null object is
 * skipped.
 */
package app.video;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdkholder.DialogManager2;

public class MediaUtils {

    public static void addDeviceInfo(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                jsonObject.put("manufacturer", Build.MANUFACTURER);
                jsonObject.put("model", Build.MODEL);
                jsonObject.put("sysversion", Build.VERSION.SDK_INT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void addMediaMimeInfo(JSONObject jsonObject, String videoPath) {
        // 视频的编码类型
        String videoMime = "";
        // 音频的编码类型
        String audioMime = "";
        // Both MIME values stay empty when the file cannot be opened or has no matching track. The
        // keys are still written with those empty strings.
        MediaExtractor mediaExtractor = new MediaExtractor();
        // 解析视频编码信息
        try {
            // The audio track is looked up before the video track, and both lookups use this one
            // extractor.
            mediaExtractor.setDataSource(videoPath);
            // 获取音频索引
            int audioTrackIndex = com.dalveren.videorecorder.utils.MediaUtils.selectAudioTrack(mediaExtractor);
            if (audioTrackIndex >= 0) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(audioTrackIndex);
                if (mediaFormat != null && mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                      audioMime = mediaFormat.getString(MediaFormat.KEY_MIME);
                }
            }
            // 获取视频索引
            int videoTrackIndex = com.dalveren.videorecorder.utils.MediaUtils.selectVideoTrack(mediaExtractor);
            if (videoTrackIndex >= 0) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(videoTrackIndex);
                if (mediaFormat != null && mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                    videoMime = mediaFormat.getString(MediaFormat.KEY_MIME);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the extractor is freed even when setDataSource or a track
            // lookup throws.
            mediaExtractor.release();
        }

        if (jsonObject != null) {
            try {
                jsonObject.put("videoMime", videoMime);
                jsonObject.put("audioMime", audioMime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getFileSuffix(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // The suffix keeps its dot, so "/a/b.mp4" gives ".mp4". With no dot, lastIndexOf
                // returns -1, substring throws, and the catch falls through to "".
                String result = filePath.substring(filePath.lastIndexOf("."), filePath.length());
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getCountryCodeLower() {
        // Only these seven region codes are mapped; any other value, including null, yields "".
        String countryCode = getCountryCode();
        if ("SG".equals(countryCode)) {
            return "sg";
        } else if ("ID".equals(countryCode)) {
            return "id";
        } else if ("MY".equals(countryCode)) {
            return "my";
        } else if ("TW".equals(countryCode)) {
            return "tw";
        } else if ("TH".equals(countryCode)) {
            return "th";
        } else if ("VN".equals(countryCode)) {
            return "vn";
        } else if ("PH".equals(countryCode)) {
            return "ph";
        } else {
            return "";
        }
    }

    public static String getCountryCode() {
        // The region is read from the application data held by DialogManager2's registry on every
        // call.
        return DialogManager2.getRegistry().getApplication().getApplicationData().getRegion();
    }

}
