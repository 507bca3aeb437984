/*
 * Builds a VideoMetaData from a local video file's size and container metadata. It flags size and
 * duration limits and whether slow compression is expected. It returns null when the file does not
 * exist or the retriever rejects the path. A width, height or duration that fails to parse is
 * logged or skipped, and the rest of the metadata is still built.
 */
package com.ixtefen.videolib.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.ixtefen.videolib.data.VideoMetaData;

import java.io.File;

public class VideoUtil {
    /**
     * 150 MiB, i.e. 157,286,400 bytes.
     */
    public static final int MAX_SIZE = 150 * 1024 * 1024;

    public static final int SLOW_SIZE = 100 * 1024 * 1024;

    /**
     * Five minutes in milliseconds (300,000).
     */
    public static final long MAX_DURATION = 5 * 60 * 1000;

    /**
     * Three minutes in milliseconds (180,000).
     */
    public static final long SLOW_DURATION = 3 * 60 * 1000;

    public static final String MIME_TYPE = "video/mp4";

    private static final String TAG = "VideoUtil";

    public static VideoMetaData getMetaData(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "invalid path: " + path, e);
            return null;
        }
        String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

        VideoMetaData.Builder metaDataBuilder = new VideoMetaData.Builder();
        metaDataBuilder.path(path);

        boolean expectsSlowCompression;
        long size = file.length();
        metaDataBuilder.size(size);
        metaDataBuilder.exceedsSizeLimit(size > MAX_SIZE);
        // Slow compression is expected if either the size or the duration exceeds its slow
        // threshold. An 80 MiB clip lasting four minutes is marked slow by duration alone.
        expectsSlowCompression = size > SLOW_SIZE;

        // Calling equals on the constant makes a null mime type yield false, not an exception.
        metaDataBuilder.isMP4(MIME_TYPE.equals(mimeType));

        try {
            // A missing or empty width becomes 0. Non-numeric text skips setting the width.
            int width = TextUtils.isEmpty(widthString) ? 0 : Integer.parseInt(widthString);
            metaDataBuilder.width(width);
        } catch (NumberFormatException e) {
            Log.e(TAG, "failed to decode width: " + widthString);
        }

        try {
            int height = TextUtils.isEmpty(heightString) ? 0 : Integer.parseInt(heightString);
            metaDataBuilder.height(height);
        } catch (NumberFormatException e) {
            Log.e(TAG, "failed to decode height: " + heightString);
        }

        try {
            // If the duration cannot be parsed, the slow-compression flag reflects only the size.
            long duration = TextUtils.isEmpty(durationString) ? 0 : Long.parseLong(durationString);
            metaDataBuilder.duration(duration);
            metaDataBuilder.exceedsDurationLimit(duration > MAX_DURATION);
            expectsSlowCompression |= (duration > SLOW_DURATION);
        } catch (NumberFormatException e) {
            // an unparsable duration leaves the duration fields unset
        }
        metaDataBuilder.expectsSlowCompression(expectsSlowCompression);

        return metaDataBuilder.build();
    }
}
