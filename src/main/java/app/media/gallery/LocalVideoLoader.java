/*
 * Builds a CursorLoader over filesUri with duration and size conditions, arguments from toArgs(3)
 * and newest _ID first, and overrides the batch size to 500.
 */
package app.media.gallery;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import androidx.loader.content.CursorLoader;

public class LocalVideoLoader extends MediaLoader {
    public LocalVideoLoader(FragmentActivity activity, int mediaType, boolean isImageStrategy, long maxSecond, long minSecond) {
        super(activity, mediaType, isImageStrategy, maxSecond, minSecond);
    }

    @Override
    public CursorLoader createLoader() {
        // Unlike the music loader, this passes no config limits; both duration arguments are zero.
        String selection = buildDurationFilter(0, 0);
        selection = buildSizeSelection(selection);
        String[] selectionArgs = toArgs(3);
        return new CursorLoader(activity, filesUri, projection, selection, selectionArgs, MediaStore.Video.Media._ID + " DESC");
    }

    @Override
    public int getBatchSize() {
        return 500;
    }
}
