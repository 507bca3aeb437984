/*
 * Loads local audio entries from the external media store into a single folder of media objects.
 * createLoader builds a selection from the music config found by queryKey: it keeps rows of
 * positive size whose duration is null or within bounds, newest _ID first. parseCursors then walks
 * each returned cursor, drops rows whose file is missing or is not audio, and passes the folder to
 * the callback. The inherited cancelled flag is checked on every row and ends parsing without any
 * callback.
 */
package app.media.gallery;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.sysalia.config.SSZMediaMusicConfig;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.media.SSZLocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import media.MediaUtils;
import app.media.util.MediaConfigUtils;
import androidx.loader.content.CursorLoader;

public class LocalMusicLoader extends MediaLoader {


    public LocalMusicLoader(FragmentActivity activity, int mediaType, boolean isImageStrategy, long maxSecond, long minSecond) {
        super(activity, mediaType, isImageStrategy, maxSecond, minSecond);
    }


    /**
     * parseCursors reads columns by their position in this array (1 path, 2 artist, 3 album id, 4
     * duration), so reordering the array changes which value each field receives.
     */
    public static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.AudioColumns.MIME_TYPE,
            MediaStore.Audio.Media.DISPLAY_NAME};


    @Override
    public CursorLoader createLoader() {
        SSZMediaMusicConfig config = MediaConfigUtils.getMusicConfig(queryKey);
        // Config durations are multiplied by 1000 before filtering; for example, a configured
        // maximum of 60 becomes a bound of 60000.
        String selection = buildDurationFilter(config.getLocalMusicMaxDuration() * 1000, config.getLocalMusicMinDuration() * 1000);
        selection = withSizeFilter(selection);
        return new CursorLoader(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, null, MediaStore.Audio.Media._ID + " DESC");
    }


    @Override
    public String buildDurationFilter(long maxDuration, long minDuration) {
        // A zero field means no upper limit, and a nonzero argument can only tighten it. For
        // example, field 0 with argument 60000 gives 60000, field 30000 with argument 60000 gives
        // 30000, and both zero give Long.MAX_VALUE.
        long mMaxDuration = this.maxDuration == 0 ? Long.MAX_VALUE : this.maxDuration;
        mMaxDuration = maxDuration != 0 ? Math.min(mMaxDuration, maxDuration) : mMaxDuration;
        // The lower bound is the larger of the argument and the field, and rows with a null
        // duration pass regardless of either bound.
        return String.format(Locale.CHINA, "(" + MediaStore.Audio.Media.DURATION + " is null OR " + MediaStore.Audio.Media.DURATION + " >= %d and " + MediaStore.Audio.Media.DURATION + " <= %d)", Math.max(minDuration, this.minDuration), mMaxDuration);
    }

    public static String
    withSizeFilter(String selection) {
        return MediaStore.MediaColumns.SIZE + ">0 AND " + selection;
    }

    @Override
    public void parseCursors(List<Cursor> cursors, FolderCallback callback, boolean isTake, boolean fastScroller) {
        List<SSZLocalMediaFolder> folders = new ArrayList<>();
        SSZLocalMediaFolder folder = new SSZLocalMediaFolder();
        List<SSZLocalMedia> medias = new ArrayList<>();
        folder.setMedias(medias);
        for (Cursor cursor : cursors) {
            if (cursor == null || cursor.getCount() <= 0) {
                continue;
            }
            // The cursor must be placed on its first row because the do-while reads before
            // advancing. A continue jumps to the moveToNext condition, so skipped rows still
            // advance the cursor.
            cursor.moveToFirst();
            do {
                if (cancelled) {
                    return;
                }

                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                boolean isExists = new File(path).exists();
                if (!isExists) {
                    continue;
                }
                boolean isAudio = MediaUtils.isAudioFile(path);
                if (!isAudio) {
                    continue;
                }

                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[5]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                long islocalId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String singer = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                long album = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[4]));


                SSZLocalMedia media = new SSZLocalMedia(path, duration, mediaType, "", 0, 0);
                media.setId((int)islocalId);

                media.setSinger(singer);
                media.setAlbumId(album);
                medias.add(media);

            } while (cursor.moveToNext());
        }
        // The folder is added and reported even when no row passed, so the callback receives one
        // folder, possibly empty, whenever parsing is not cancelled.
        folders.add(folder);
        callback.onLoadComplete(folders, false);
    }


}
