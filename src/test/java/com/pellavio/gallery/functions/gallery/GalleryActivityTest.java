package com.pellavio.gallery.functions.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavio.gallery.model.FImage;
import com.pellavio.gallery.model.GalleryOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.List;

import app.gallery.IdRes;

/** The gallery screen (below Android 13), opened for a result as startGalleryPicker opens it there. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void aPhotoTickedInTheGridComesBackToTheCaller() throws InterruptedException {
        // the media store holds one photo, in the Camera folder (and no thumbnails)
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                    return null;
                }
                MatrixCursor photos = new MatrixCursor(projection);
                photos.addRow(new Object[] {7L, "/sdcard/DCIM/Camera/a.jpg", 1L, "Camera"});
                return photos;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryActivity.Companion.start(caller, new GalleryOptions(1, 1, 0L, 0L, 0L), 31000);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started.intent).setup().get();

        // the albums load off the main thread, then the grid shows the album's photos
        RecyclerView grid = gallery.findViewById(IdRes.rv_media);
        for (int i = 0; i < 200 && grid.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        grid.getChildAt(0).findViewById(IdRes.tv_ordinal).performClick();
        gallery.findViewById(IdRes.tv_ok).performClick();

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        List<FImage> picked = GalleryActivity.Companion.getSelectedImages(shadowOf(gallery).getResultIntent());
        assertEquals(1, picked.size());
        assertEquals(Uri.parse("content://media/external/images/media/7"), picked.get(0).getUri());
    }
}
