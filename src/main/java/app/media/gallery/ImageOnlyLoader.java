/*
 * Queries only image rows of positive size from the external files table, newest _ID first, and
 * feeds them to the inherited progressive parse. When imageOnly is false, rows with MIME type
 * image/gif are also excluded; when it is true, GIFs are kept.
 */
package app.media.gallery;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

public class ImageOnlyLoader extends MediaLoader {
    public ImageOnlyLoader(FragmentActivity activity, int mediaType, boolean imageOnly, long maxDuration, long minDuration) {
        super(activity, mediaType, imageOnly, maxDuration, minDuration);
    }

    @Override
    public int getBatchSize() {
        // parseCursors sends its single progress update at the first kept row whose per-cursor row
        // counter, which includes skipped rows, reaches a multiple of this value.
        return 1000;
    }

    @Override
    public CursorLoader createLoader() {
        String selection = imageOnly ? MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0"
                : MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0 AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif'";
        String[] args = MediaLoader.toArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        return new CursorLoader(activity, MediaLoader.filesUri, MediaLoader.projection, selection, args, MediaStore.Files.FileColumns._ID + " DESC");
    }
}
