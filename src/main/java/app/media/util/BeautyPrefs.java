/*
 * Keeps the photo and video beauty levels as ints in a private SharedPreferences file. The generic
 * put and get helpers fetch the prefs again on each call. Writes use apply(), which updates memory
 * at once and writes to disk asynchronously.
 */
package app.media.util;

import android.content.Context;
import android.content.SharedPreferences;

public class BeautyPrefs {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("sp_media_sdk", Context.MODE_PRIVATE);
    }

    public static void putPrefInt(Context context, String key, int value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static int getPrefInt(Context context, String key, int def) {
        return getPrefs(context).getInt(key, def);
    }

    private final static String KEY_PHOTO_BEATY_LEVEL = "photo_beauty_level";

    public static int getPhotoBeautyLevel(Context context) {
        // The photo level defaults to 0 when it has never been stored.
        return getPrefInt(context, KEY_PHOTO_BEATY_LEVEL, 0);
    }

    public static void setPhotoBeautyLevel(Context context, int level) {
        putPrefInt(context, KEY_PHOTO_BEATY_LEVEL, level);
    }

    private final static String KEY_VIDEO_BEATY_LEVEL = "video_beauty_level";

    public static int getVideoBeautyLevel(Context context) {
        // The video level defaults to 50 when it has never been stored, unlike the photo level's
        // 0.
        return getPrefInt(context, KEY_VIDEO_BEATY_LEVEL, 50);
    }

    public static void setVideoBeautyLevel(Context context, int level) {
        putPrefInt(context, KEY_VIDEO_BEATY_LEVEL, level);
    }
}
