package net.jaltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.MimeTypeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MimeTypesTest {

    /** The platform's table answers first; mkv and glb, which it may not know, come from the local map. */
    @Test
    public void platformTypeFirstThenTheLocalMap() {
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");

        assertEquals("image/png", MimeTypes.getMimeType("/sdcard/a.PNG"));
        assertEquals("video/x-matroska", MimeTypes.getMimeType("/sdcard/clip.MKV"));
        assertNull(MimeTypes.getMimeType("/sdcard/noextension."));
    }
}
