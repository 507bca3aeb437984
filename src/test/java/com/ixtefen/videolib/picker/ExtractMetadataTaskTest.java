package com.ixtefen.videolib.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixtefen.videolib.data.VideoMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtractMetadataTaskTest {

    /** A media provider whose only row names the given file. */
    public static class VideoProvider extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final List<Object> events = new ArrayList<>();

    private final VideoPickerCallback callback = new VideoPickerCallback() {
        @Override public void onPickProcessing() { events.add("processing"); }
        @Override public void onPickComplete(VideoMetaData result) { events.add(result); }
        @Override public void onPickError(Exception e) { events.add(e.getMessage()); }
    };

    private void pick(Uri uri) {
        new ExtractMetadataTask(RuntimeEnvironment.getApplication(), callback).executeOnExecutor(Runnable::run, uri);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedContentUriIsReadFromTheFileItsProviderNames() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "400000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
        VideoProvider.path = video.getPath();
        Robolectric.setupContentProvider(VideoProvider.class, "picked.videos");

        pick(Uri.parse("content://picked.videos/video/1"));

        assertEquals("processing", events.get(0));
        VideoMetaData result = (VideoMetaData) events.get(1);
        assertEquals(video.getPath(), result.path());
        assertEquals(1024, result.size());
        assertEquals(true, result.exceedsDurationLimit());
        assertEquals(true, result.isMP4());
    }

    @Test
    public void aFileThatIsNotThereIsReportedAsInvalid() {
        pick(Uri.fromFile(new File("/sdcard/none.mp4")));

        assertEquals(2, events.size());
        assertEquals("Invalid File", events.get(1));
    }
}
