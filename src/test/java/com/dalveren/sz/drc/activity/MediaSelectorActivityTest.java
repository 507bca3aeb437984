package com.dalveren.sz.drc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveren.sz.drc.DrcIds;
import com.dalveren.sz.drc.DrcStringIds;
import com.dalveren.sz.drc.ImageLoader;
import com.dalveren.sz.drc.mediastore.MediaSelectorConfig;
import com.dalveren.sz.drc.mediastore.picture.LocalMedia;

import core.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"com.dalveren.sz.drc"})
public class MediaSelectorActivityTest {

    @Before
    public void setUp() {
        // the app's start sets the context that the view model and the Roboto text views read
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    /** The host's part of the abstract screen: a loader that draws nothing. */
    public static class PickActivity extends MediaSelectorActivity {
        private final ImageLoader loader = new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, Uri uri) {
            }

            @Override
            public void release() {
            }

            @Override
            public void reset() {
            }
        };

        @Override
        public ImageLoader getImageLoader() {
            return loader;
        }

        @Override
        public void registerListener(Listener listener) {
        }
    }

    private static PickActivity open(int maxCount) {
        MediaSelectorConfig config = new MediaSelectorConfig();
        config.setMaxCount(maxCount);
        config.setNextBtnText("Done");
        Intent intent = new Intent().putExtra("extra_param", config);
        return Robolectric.buildActivity(PickActivity.class, intent).setup().get();
    }

    private static LocalMedia photo(String path) {
        return new LocalMedia(path, 0L, 1, "image/jpeg", 100, 100, Uri.parse("content://media/external/images/media/1"));
    }

    /**
     * A taken photo lands in recents and is selected: the bottom bar counts it against the limit
     * from the intent, and "next" returns the selection as JSON.
     */
    @Test
    public void takenPhotoIsSelectedAndReturnedOnNext() {
        PickActivity activity = open(2);
        TextView tips = activity.findViewById(DrcIds.tv_tips);
        TextView next = activity.findViewById(DrcIds.tv_pick_next);
        assertEquals(activity.getString(DrcStringIds.drc_empty_select, 2), tips.getText().toString());
        assertEquals("Done", next.getText().toString());
        assertEquals(View.GONE, next.getVisibility());

        assertTrue(activity.getViewModel().onTakePicture(photo("/sdcard/DCIM/Camera/a.jpg")));

        assertEquals(activity.getString(DrcStringIds.drc_select_num_photo, 1, 2), tips.getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(1, activity.getViewModel().getCurSelectedFolderImages().size());

        next.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(1, result.getIntExtra("code", 0));
        assertTrue(result.getStringExtra("media_list_gson").contains("/sdcard/DCIM/Camera/a.jpg"));
    }

    /** Past the limit a pick is refused; back then cancels with no data. */
    @Test
    public void pickPastTheLimitIsRefusedAndBackCancels() {
        PickActivity activity = open(1);
        activity.getViewModel().onTakePicture(photo("/sdcard/DCIM/Camera/a.jpg"));
        activity.getViewModel().onTakePicture(photo("/sdcard/DCIM/Camera/b.jpg"));

        assertEquals(1, activity.getViewModel().getSelectedImages().size());
        assertFalse(activity.getViewModel().canSelectMore());

        activity.onBackPressed();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals(null, shadow.getResultIntent());
    }
}
