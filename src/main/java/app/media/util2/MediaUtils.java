/*
 * Reads audio and video track metadata with MediaExtractor, always releasing the extractor in
 * finally. It also provides estimates and small UI helpers: a bitrate estimate, a check for empty
 * strings, a reflective ViewConfiguration field write, and soft keyboard show/hide. Each extractor
 * method returns a neutral value (an empty meta, 0 or false) on empty input or on any exception.
 * None of the methods keep state.
 */
package app.media.util2;

import android.app.Activity;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalveren.sz.sysalia.data.MediaAudioMeta;

import java.lang.reflect.Field;

public class MediaUtils {

    public static MediaAudioMeta getAudioMeta(String audioPath) {
        MediaAudioMeta audioMeta = new MediaAudioMeta();
        if(TextUtils.isEmpty(audioPath)) {
            return audioMeta;
        }

        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(audioPath);
            int trackCount = extractor.getTrackCount();
            // Only the first audio track is read, and the loop stops there. Each key is read only
            // if the format contains it, so missing values stay at their defaults.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                if(isAudioTrack(extractor.getTrackFormat(i))) {
                    if(mediaFormat.containsKey("bitrate"))
                        audioMeta.setAudioBitrate(mediaFormat.getInteger("bitrate"));
                    if(mediaFormat.containsKey("channel-count"))
                        audioMeta.setAudioChannel(mediaFormat.getInteger("channel-count"));
                    if(mediaFormat.containsKey("sample-rate"))
                        audioMeta.setAudioSampleRate(mediaFormat.getInteger("sample-rate"));

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }

        return audioMeta;
    }

    public static int getAudioBitrate(String audioPath) {
        int audioBitrate = 0;
        if(TextUtils.isEmpty(audioPath)) {
            return audioBitrate;
        }

        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(audioPath);
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                if(isAudioTrack(extractor.getTrackFormat(i))) {
                    // This reads "bitrate" without checking for the key. If the key is missing,
                    // getInteger throws, the exception is caught, and the method returns 0.
                    audioBitrate = mediaFormat.getInteger("bitrate");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }

        return audioBitrate;
    }

    public static boolean isHevcFile(String videoPath) {
        if(TextUtils.isEmpty(videoPath)) {
            return false;
        }

        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(videoPath);

            // A negative index means the file has no video track, which gives false.
            int trackIndex = com.dalveren.videorecorder.utils.MediaUtils.selectVideoTrack(extractor);
            if(trackIndex < 0) {
                return false;
            }

            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if(format == null) {
                return false;
            }

            String mime = format.getString(MediaFormat.KEY_MIME);
            // The MIME type is compared ignoring case. Any exception while opening or reading the
            // file also ends in false.
            return "video/hevc".equalsIgnoreCase(mime);

        } catch (Exception e) {

        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }

        return false;
    }

    public static boolean isAudioTrack(MediaFormat format) {
        // A track counts as audio when its MIME type starts with "audio/".
        return getMimeType(format).startsWith("audio/");
    }

    public static String getMimeType(MediaFormat format) {
        return format.getString(MediaFormat.KEY_MIME);
    }

    public static void disableFadingMarquee(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        Class<? extends ViewConfiguration> configClass = vc.getClass();
        try {
            // Reflection sets ViewConfiguration's private mFadingMarqueeEnabled field to true. If
            // the field is missing or cannot be accessed, the stack trace is printed and nothing
            // changes.
            Field declaredField = configClass.getDeclaredField("mFadingMarqueeEnabled");
            declaredField.setAccessible(true);
            declaredField.set(vc, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNullOrEmptyString(String str) {
        // The literal text "null" counts as empty here, just like null and "".
        return null == str || "".equals(str) || "null".equals(str);
    }

    public static int estimateVideoBitrate(int width, int height, int fps, float factor) {
        // Only a negative factor is replaced with 1.5. A factor of 0 is kept and gives a result of
        // 0.
        if(factor < 0) {
            factor = 1.5f;
        }
        // The estimate is width*height*3*factor, scaled by fps/30 and divided by 1000. For
        // example, 1280x720 at 30 fps with factor 1.5 gives 2764800*1.5/1000, which truncates to
        // 4147.
        return (int) (width * height * 3 * factor * fps / 30.0f / 1000f);
    }


    public static void hideKeyboard(Activity mActivity, EditText editText) {
        if (mActivity == null) {
            return;
        }
        // Hiding uses the field's window token. Both helpers return quietly if the activity or the
        // InputMethodManager is null.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    public static void showKeyboard(Activity mActivity, EditText editText) {
        if (mActivity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

}
