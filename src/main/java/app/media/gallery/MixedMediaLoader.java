/*
 * Loads images and videos in two passes. Two small queries, one for images and one for videos,
 * give a quick partial result, while the inherited full query from createLoader gives the final
 * one. loadFolders wraps the caller's callback so results are posted to UILoop and nothing is
 * forwarded after a complete result flagged as last. queryMedia's two loaders share a cursor list
 * and a counter, and processWhenComplete parses only after both have delivered.
 */
package app.media.gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ixtefen.android.appkit.thread.UILoop;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public class MixedMediaLoader extends MediaLoader {

    /**
     * Value of the limit query parameter appended to both quick-pass URIs.
     */
    public final int limit = 500;
    public final int pageLimit = 500;
    /**
     * Number of quick-pass queries that processWhenComplete waits for.
     */
    public final int queryCount = 2;

    public MixedMediaLoader(FragmentActivity activity, int mediaType, boolean imageOnly, long maxDuration, long minDuration) {
        super(activity, mediaType, imageOnly, maxDuration, minDuration);
    }

    @Override
    public void loadFolders(final FolderCallback callback) {
        FolderCallback wrapper = new FolderCallback() {
            public boolean finished = false;

            @Override
            public void onLoadProgress(final List<SSZLocalMediaFolder> folders) {
                UILoop.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadProgress(folders);
                    }
                });
            }

            // finished latches on the first true flag. If the full result (last true) arrives
            // first, the later quick result (false) is dropped. If the quick result comes first,
            // it is forwarded with false, and then the full one with true.
            @Override
            public void onLoadComplete(final List<SSZLocalMediaFolder> folders, final boolean flag) {
                if (!finished) {
                    finished = flag;
                    UILoop.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadComplete(folders, flag);
                        }
                    });
                }
            }
        };
        queryMedia(wrapper);
        // The quick pass and the full query run independently, so either can finish first. The
        // full query uses createLoader and CursorCallback with continuous false, so it sends no
        // progress and reports last as true.
        startLoader(mediaType, wrapper, false);
    }

    public final void processWhenComplete(final List<Cursor> cursors, final AtomicInteger queryCount, final FolderCallback callback) {

        // The parse runs only when the shared counter reaches queryCount (2), meaning both quick
        // queries have delivered. progressive and last are false, and the two cursors are merged
        // by the id sort at the end of parseCursors.
        if (queryCount.get() == this.queryCount) {
            // finish query -> continue task
            bolts.Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    parseCursors(cursors, callback, false, false);
                    return null;
                }
            });
        }
    }


    public final void queryMedia(final FolderCallback callback) {
        final List<Cursor> cursors = new ArrayList<>();
        final AtomicInteger queryCount = new AtomicInteger();
        /*
         * Query image
         * */
        activity.getSupportLoaderManager().initLoader(nextLoaderId(), null, new LoaderManager.LoaderCallbacks<Cursor>() {

            // Per-loader latch, so a redelivered cursor is neither added twice nor counted again.
            public boolean finished = false;

            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                // Adds limit=500 as a query parameter. The selection matches ImageOnlyLoader's:
                // image rows of positive size, minus GIFs when imageOnly is false.
                Uri uri = MediaLoader.filesUri.buildUpon().appendQueryParameter("limit", "" + limit).build();
                String selection = imageOnly ? MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0" : MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0 AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif'";
                String[] args = MediaLoader.toArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                return new CursorLoader(activity, uri, MediaLoader.projection, selection, args, MediaStore.Images.Media._ID + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
                if (finished) {
                    return;
                }
                finished = true;
                cursors.add(cursor);
                queryCount.incrementAndGet();
                processWhenComplete(cursors, queryCount, callback);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> cursorLoader) {

            }
        });

        activity.getSupportLoaderManager().initLoader(nextLoaderId(), null, new LoaderManager.LoaderCallbacks<Cursor>() {

            public boolean finished = false;

            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                Uri uri = MediaLoader.filesUri.buildUpon().appendQueryParameter("limit", "" + limit).build();
                // Selects video rows of positive size that fall within buildDurationFilter's
                // bounds, with the same limit parameter as the image query.
                String selection = MediaLoader.buildSizeSelection(buildDurationFilter(0, 0));
                String[] args = MediaLoader.toArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                return new CursorLoader(activity, uri, MediaLoader.projection, selection, args, MediaStore.Images.Media._ID + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
                if (finished) {
                    return;
                }
                finished = true;
                cursors.add(cursor);
                queryCount.incrementAndGet();
                processWhenComplete(cursors, queryCount, callback);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> cursorLoader) {

            }
        });
    }
}
