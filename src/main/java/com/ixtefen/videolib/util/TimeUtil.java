/*
 * Formats millisecond durations as zero-padded clock strings, and reads a video's duration and
 * rotation through MediaMetadataRetriever.
 */
package com.ixtefen.videolib.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public class TimeUtil {
    private static String getStringComponent(long component) {
        // Pads single digits to two characters: 7 becomes "07" and 42 stays "42".
        return component < 10 ? "0" + component : String.valueOf(component);
    }

    /**
     * Hours are shown only when nonzero. 3,725,000 ms gives 3,725 s, 62 min and 1 h, so
     * "01:02:05". 65,000 ms gives "01:05".
     */
    public static String getTimeString(long duration) {
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        minutes = minutes % 60;
        seconds = seconds % 60;
        String hoursString = getStringComponent(hours);
        String minutesString = getStringComponent(minutes);
        String secondsString = getStringComponent(seconds);

        StringBuilder durationBuilder = new StringBuilder();

        if (hours > 0) {
            durationBuilder.append(hoursString).append(":");
        }
        durationBuilder.append(minutesString).append(":");
        durationBuilder.append(secondsString);
        return durationBuilder.toString();
    }

    public static long getVideoDuration(Context context, String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.parse(uri));
        // The metadata value is the duration in milliseconds as text. Long.parseLong throws
        // NumberFormatException if it is absent.
        return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    public static int getVideoOrientation(Context context, String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, Uri.parse(uri));
        // The rotation value is in degrees.
        return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
    }
}
