/*
 * Queries MediaStore's external files table through a LoaderManager CursorLoader and parses the
 * resulting cursor in a Bolts background task. The parse builds folders grouped by parent
 * directory name, plus an aggregate folder at index 0. loadFolders starts the loader through
 * startLoader, and CursorCallback hands the delivered cursor to parseCursors, whose FolderCallback
 * results loadFolders posts to UILoop. Subclasses change the query through createLoader, the
 * progress cadence through getBatchSize, or the whole flow through loadFolders. Instance fields
 * hold the query settings and the cancelled flag that parseCursors checks on each row.
 */
package app.media.gallery;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ixtefen.android.appkit.thread.UILoop;
import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import media.MediaUtils;
import app.resource.StringResourceIds;
import app.media.util.IoUtils;

public class MediaLoader {

    /**
     * last is true on the single-query path and false for MixedMediaLoader's quick partial pass.
     */
    public interface FolderCallback {
        void onLoadProgress(List<SSZLocalMediaFolder> folders);

        void onLoadComplete(List<SSZLocalMediaFolder> folders, boolean last);

    }

    /**
     * This static counter is shared by all instances. nextLoaderId returns the current value and
     * then increments it, so each started loader gets a new LoaderManager id and initLoader
     * creates a new loader instead of reusing one.
     */
    public static int loaderId = 1;

    public int mediaType;
    public FragmentActivity activity;
    public CursorCallback cursorCallback;
    public boolean imageOnly;
    /**
     * In buildDurationFilter, a value of 0 means there is no bound.
     */
    public long maxDuration;
    public long minDuration;

    /**
     * When this is true, parseCursors returns at the next row without calling either callback.
     */
    public boolean cancelled = false;

    public static final Uri filesUri = MediaStore.Files.getContentUri("external");

    public String queryKey = "";

    public static int nextLoaderId() {
        return loaderId++;
    }

    public MediaLoader(FragmentActivity activity, int mediaType, boolean imageOnly, long maxDuration, long minDuration) {
        this.activity = activity;
        this.mediaType = mediaType;
        this.imageOnly = imageOnly;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
    }

    /**
     * parseCursors reads columns by their index in this array: 0 is the id, 1 the path, 2 the MIME
     * type, 3 the width, 4 the height and 5 the duration, so the order must stay fixed.
     */
    public static final String[] projection = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION};

    /**
     * Builds an SQL clause that keeps rows with no duration or with a duration within bounds. The
     * upper bound is maxDuration, or Long.MAX_VALUE when that is 0, further capped by a non-zero
     * max. The lower bound is the larger of min and minDuration, compared with < when it is 0 and
     * with <= otherwise. For example, maxDuration 60000 and minDuration 3000 called with (0, 0)
     * give "(duration is null OR 3000 <= duration and duration <= 60000)".
     */
    public String buildDurationFilter(long max, long min) {
        long maxF = maxDuration == 0 ? Long.MAX_VALUE : maxDuration;
        if (max != 0) {
            maxF = Math.min(maxF, max);
        }
        return String.format(Locale.CHINA, "(%s is null OR %d <%s %s and %s <= %d)", MediaStore.MediaColumns.DURATION, Math.max(min, minDuration), Math.max(min, minDuration) == 0 ? "" : "=", MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.DURATION, maxF);
    }

    /**
     * mediaTypeArgs lists image first and video second, matching the order of the two placeholders
     * in buildSelection.
     */
    public CursorLoader createLoader() {
        String selection = buildSelection(buildDurationFilter(0, 0), imageOnly);
        String[] args = mediaTypeArgs;
        return new CursorLoader(activity, filesUri, projection, selection, args, MediaStore.Images.Media._ID + " DESC");
    }

    /**
     * SQL AND binds tighter than OR, so this reads as image rows (minus GIFs when the flag is
     * false) OR video rows that pass durationCondition, and both must have a positive size. A true
     * flag therefore keeps GIFs.
     */
    public static String buildSelection(String durationCondition, boolean isOnlySupportJpeg) {
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + (isOnlySupportJpeg ? "" : " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif'")
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                + durationCondition
                + ") AND "
                + MediaStore.Files.FileColumns.SIZE + ">0";
    }

    public final static String[] mediaTypeArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};


    /**
     * Matches on the parent directory's name only, so directories with the same name in different
     * locations share one folder, whose key and cover come from the first file seen. Each call
     * scans the list linearly.
     */
    public final SSZLocalMediaFolder findOrCreateFolder(String path, List<SSZLocalMediaFolder> folders) {
        File file = new File(path);
        File dirFile = file.getParentFile();

        for (SSZLocalMediaFolder folder : folders) {
            if (folder.getName().equals(dirFile.getName())) {
                return folder;
            }
        }
        SSZLocalMediaFolder folder = new SSZLocalMediaFolder();
        folder.setName(dirFile.getName());
        folder.setFolderKey(dirFile.getAbsolutePath());
        folder.setCoverPath(path);
        folders.add(folder);
        return folder;
    }

    /**
     * Refreshes the aggregate folder with a copy of medias, taking its cover from the first entry
     * or an empty path when there is none. Only when mediaType equals MediaUtils.getTypeImage()
     * are type folders added: photos at index 1, and videos at index 2, or at 1 when there is no
     * photos folder. A null folder argument means a new folder is created and inserted.
     */
    public void fillFolders(SSZLocalMediaFolder all, List<SSZLocalMedia> medias, List<SSZLocalMedia> localImagesAll, List<SSZLocalMedia> localVideosAll, List<SSZLocalMediaFolder> folders, SSZLocalMediaFolder photoFolder, SSZLocalMediaFolder localVideos) {

        all.setCoverPath(medias.size() > 0 ? medias.get(0).getPath() : "");
        all.setMedias(new ArrayList<>(medias));

        if (mediaType == MediaUtils.getTypeImage()) {
            if (localImagesAll.size() > 0) {
                if (photoFolder == null) {
                    photoFolder = new SSZLocalMediaFolder();
                    folders.add(1, photoFolder);
                }
                photoFolder.setCoverPath(localImagesAll.get(0).getPath());
                photoFolder.setName(BBAppResource.string(StringResourceIds.media_sdk_title_photos));
                photoFolder.setMedias(new ArrayList<>(localImagesAll));
            }
            if (localVideosAll.size() > 0) {
                if (localVideos == null) {
                    localVideos = new SSZLocalMediaFolder();

                    if (photoFolder != null) { //save folder One by one
                        folders.add(2, localVideos);
                    } else {
                        folders.add(1, localVideos);
                    }

                }
                localVideos.setCoverPath(localVideosAll.get(0).getPath());
                localVideos.setName(BBAppResource.string(StringResourceIds.media_sdk_title_videos));
                localVideos.setMedias(new ArrayList<>(localVideosAll));
            }
        }
    }

    /**
     * counter never exceeds a cursor's count minus one, so with Integer.MAX_VALUE the progress
     * test in parseCursors never passes; subclasses return smaller values to enable progress.
     */
    public int getBatchSize() {
        return Integer.MAX_VALUE;
    }

    /**
     * Walks every cursor and keeps rows whose file exists and whose MIME type passes the image or
     * video check. Each kept row is filed under its directory folder, the aggregate folder, and
     * the image or video list. progressive allows one mid-parse onLoadProgress, and last is passed
     * to onLoadComplete. CursorCallback and processWhenComplete both run this in a Bolts
     * background task, so the callbacks fire on that worker thread.
     */
    public void parseCursors(List<Cursor> cursors, FolderCallback callback, boolean progressive, boolean last) {
        int batchSize = getBatchSize();
        List<SSZLocalMedia> localImagesAll = new ArrayList<>();
        List<SSZLocalMedia> localVideosAll = new ArrayList<>();
        List<SSZLocalMediaFolder> folders = new ArrayList<>();
        List<SSZLocalMedia> medias = new ArrayList<>();
        SSZLocalMediaFolder all = new SSZLocalMediaFolder();
        folders.add(0, all);
        int titleResource = StringResourceIds.media_sdk_title_gallery;
        if (mediaType == MediaUtils.getTypeOther()) {
            titleResource = StringResourceIds.media_sdk_title_photos;
        } else if (mediaType == MediaUtils.getTypeVideo()) {
            titleResource = StringResourceIds.media_sdk_title_videos;
        }
        all.setName(BBAppResource.string(titleResource));

        for (Cursor data : cursors) {
            if (data != null && data.getCount() > 0) {
                SSZLocalMediaFolder folder = null;
                SSZLocalMedia media = null;
                data.moveToFirst();
                // The counter restarts at -1 for each cursor and counts every row, skipped ones
                // included, because it is incremented before any continue.
                int counter = -1;
                do {
                    if (cancelled) {
                        return;
                    }
                    counter++;
                    String path = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    File file = new File(path);
                    if (!file.exists()) {
                        // In a do-while, continue still evaluates moveToNext, so skipping a row
                        // advances the cursor.
                        continue;
                    }
                    String mimeType = data.getString(data.getColumnIndexOrThrow(projection[2]));
                    int width = data.getInt(data.getColumnIndexOrThrow(projection[3]));
                    int height = data.getInt(data.getColumnIndexOrThrow(projection[4]));
                    int duration = data.getInt(data.getColumnIndexOrThrow(projection[5]));

                    if (mimeType == null || (mimeType.startsWith("video") && !MediaUtils.isVideoFile(path)) || (!mimeType.startsWith("video") && !MediaUtils.isImageMime(mimeType))) {
                        continue;
                    }
                    // incomplete video metadata in the media store is read from the file itself
                    if (mimeType.startsWith("video") && (width == 0 || height == 0 || duration == 0)) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(path);
                            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                            // Files without a video track are dropped; this continue still runs
                            // the finally block, so the retriever is closed.
                            if (TextUtils.isEmpty(hasVideo) || !hasVideo.equals("yes")) {
                                continue;
                            }
                            int rotation = 0;
                            try {
                                rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                            } catch (Exception e) {
                            }
                            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            duration = Integer.valueOf(durationStr);
                            // For rotations of 90 or 270, width and height are swapped to the
                            // displayed size: a 1920x1080 stream with rotation 90 gives width 1080
                            // and height 1920. A missing or unparsable rotation stays 0.
                            if (rotation == 90 || rotation == 270) {
                                width = Integer.valueOf(heightStr);
                                height = Integer.valueOf(widthStr);
                            } else {
                                width = Integer.valueOf(widthStr);
                                height = Integer.valueOf(heightStr);
                            }
                        } catch (Exception e) {
                            // A missing or non-numeric width, height or duration makes
                            // Integer.valueOf throw, and the row is dropped rather than kept with
                            // zeros.
                            e.printStackTrace();
                            continue;
                        } finally {
                            IoUtils.close(retriever);
                        }
                    }
                    media = new SSZLocalMedia(path, duration, mediaType, mimeType, width, height);
                    media.setId(data.getInt(data.getColumnIndexOrThrow(projection[0])));
                    if (mimeType.startsWith("video")) {
                        localVideosAll.add(media);
                    } else {
                        localImagesAll.add(media);
                    }

                    folder = findOrCreateFolder(path, folders);
                    folder.getMedias().add(media);
                    folder.setMediaCount(folder.getMediaCount() + 1);
                    medias.add(media);
                    all.setMediaCount(all.getMediaCount() + 1);
                    // Progress fires once, at the first kept row whose counter is a positive
                    // multiple of batchSize. batchSize then becomes Integer.MAX_VALUE for the rest
                    // of the parse, including later cursors. With a batch size of 1000 and row
                    // 1000 kept, the update covers rows 0 to 1000.
                    if (counter != 0 && progressive && counter % batchSize == 0) {
                        fillFolders(all, medias, localImagesAll, localVideosAll, folders, null, null);
                        callback.onLoadProgress(folders);
                        batchSize = Integer.MAX_VALUE;
                    }
                } while (data.moveToNext());
            }
        }
        fillFolders(all, medias, localImagesAll, localVideosAll, folders, null, null);

        // Each cursor is ordered by descending _ID on its own, so when there are several cursors
        // every folder's appended list is passed through sortMediasById.
        if (cursors.size() > 1) {
            for (SSZLocalMediaFolder folder : folders) {
                folder.sortMediasById();
            }
        }
        callback.onLoadComplete(folders, last);
    }


    /**
     * Each call gets a fresh id from nextLoaderId. cursorCallback is created on the first call
     * only, so later calls keep its original callback and continuous value; reset reopens it for
     * one more delivery.
     */
    public void startLoader(int loaderId,
                            final FolderCallback callback,
                            final boolean continuous) {
        int id = nextLoaderId();
        LoaderManager support = activity.getSupportLoaderManager();
        if (cursorCallback == null) {
            cursorCallback = new CursorCallback(callback, continuous);
        }
        cursorCallback.reset();
        support.initLoader(id, null, cursorCallback);
    }

    public static String buildSizeSelection(String durationFilter) {
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0 AND " + durationFilter;
    }

    public static String[] toArgs(int media_type) {
        return new String[]{String.valueOf(media_type)};
    }

    public void loadFolders(final FolderCallback callback) {

        // continuous is true here, so this path can send a mid-parse progress update when
        // getBatchSize returns a small enough value.
        startLoader(loaderId, new FolderCallback() {
            @Override
            public void onLoadProgress(final List<SSZLocalMediaFolder> folders) {
                // Results are built in a background task, so both events are posted to UILoop
                // before they reach the caller.
                UILoop.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadProgress(folders);
                    }
                });

            }

            @Override
            public void onLoadComplete(final List<SSZLocalMediaFolder> folders, final boolean last) {
                UILoop.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadComplete(folders, last);
                    }
                });
            }
        }, true);

    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    /**
     * Connects LoaderManager to parseCursors for a single cursor; refresh becomes the progressive
     * flag, and last is always true.
     */
    public class CursorCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        public FolderCallback callback;
        public boolean refresh;
        public boolean finished = false;

        public CursorCallback(final FolderCallback callback, boolean refresh) {
            this.callback = callback;
            this.refresh = refresh;
        }

        public void reset() {
            finished = false;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return createLoader();
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
            // A CursorLoader can deliver again after content changes; the finished flag keeps only
            // the first cursor until reset is called.
            if (finished) {
                return;
            }
            finished = true;
            bolts.Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    List<Cursor> cursorList = new ArrayList<Cursor>();
                    cursorList.add(cursor);
                    parseCursors(cursorList, callback, refresh, true);
                    return null;
                }
            });

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }


    }

}
