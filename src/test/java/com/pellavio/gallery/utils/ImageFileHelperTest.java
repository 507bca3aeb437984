package com.pellavio.gallery.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageFileHelperTest {

    @Test
    public void cameraFileIsSharedThroughTheDeclaredGalleryProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        File file = ImageFileHelper.INSTANCE.createImageFile(context);
        Uri uri = ImageFileHelper.INSTANCE.getImageUri(context, file);

        assertEquals("content", uri.getScheme());
        assertEquals("foody.vn.deliverynow.galleryprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(file.getName()));
        assertEquals(file.length(), context.getContentResolver().openFileDescriptor(uri, "r").getStatSize());
    }
}
