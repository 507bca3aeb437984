package com.pellavio.gallery.functions.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.gallery.GalleryIntentsKt;
import app.gallery.IdRes;
import app.gallery.StringRes;

/** The gallery screen (below Android 13), opened for a result as startGalleryPicker opens it there. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void aPhotoTickedInTheGridComesBackToTheCaller() throws InterruptedException {
        // the media store holds one photo, in the Camera folder (and no thumbnails)
        storeHolds(new Object[] {7L, "/sdcard/DCIM/Camera/a.jpg", 1L, "Camera"});

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryActivity.Companion.start(caller, new GalleryOptions(1, 1, 0L, 0L, 0L), 31000);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started.intent).setup().get();

        RecyclerView grid = gridOf(gallery, 1);
        grid.getChildAt(0).findViewById(IdRes.tv_ordinal).performClick();
        gallery.findViewById(IdRes.tv_ok).performClick();

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        List<FImage> picked = GalleryActivity.Companion.getSelectedImages(shadowOf(gallery).getResultIntent());
        assertEquals(1, picked.size());
        assertEquals(Uri.parse("content://media/external/images/media/7"), picked.get(0).getUri());
    }

    @Test
    public void aTickPastTheLimitLeavesTheSelectionAndSaysWhy() throws InterruptedException {
        storeHolds(new Object[] {7L, "/sdcard/DCIM/Camera/a.jpg", 1L, "Camera"},
                new Object[] {8L, "/sdcard/DCIM/Camera/b.jpg", 1L, "Camera"});

        // below Android 13 startGalleryPicker opens this screen
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            GalleryIntentsKt.startGalleryPicker(caller, new GalleryOptions(1, 1, 0L, 0L, 0L), 31000);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();

        RecyclerView grid = gridOf(gallery, 2);
        grid.getChildAt(0).findViewById(IdRes.tv_ordinal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(1).findViewById(IdRes.tv_ordinal).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(IdRes.tv_ordinal)).getText().toString());
        assertEquals("", ((TextView) grid.getChildAt(1).findViewById(IdRes.tv_ordinal)).getText().toString());
        assertEquals(gallery.getString(StringRes.txt_gallery_msg_error_select_too_many_images), ShadowToast.getTextOfLatestToast());
    }

    /** The media store answers the images query with these rows (id, path, bucket id, bucket name). */
    private static void storeHolds(Object[]... rows) {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                    return null;
                }
                MatrixCursor photos = new MatrixCursor(projection);
                for (Object[] row : rows) {
                    photos.addRow(row);
                }
                return photos;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The albums load off the main thread, then the grid shows the album's photos. */
    private static RecyclerView gridOf(GalleryActivity gallery, int photos) throws InterruptedException {
        RecyclerView grid = gallery.findViewById(IdRes.rv_media);
        for (int i = 0; i < 200 && grid.getChildCount() < photos; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return grid;
    }
}
