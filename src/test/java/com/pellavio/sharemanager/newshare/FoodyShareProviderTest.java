package com.pellavio.sharemanager.newshare;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.dalveren.sharing.SharingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import core.AppContextHolder;

/** FoodyShareProvider, declared in the manifest under the authority that FileDownloadConfigs hands to Sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoodyShareProviderTest {

    @Test
    public void sharedFilesAreHandedOutThroughTheDeclaredShareProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        File file = new File(app.getFilesDir(), "share/menu.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }

        // The authority FileDownloadConfigs.buildDefault hands to Sharing.
        Uri uri = SharingHelper.INSTANCE.getFileUri(app, app.getPackageName() + ".shareprovider", file.getPath());

        assertEquals("foody.vn.deliverynow.shareprovider", uri.getAuthority());
        assertEquals(3, app.getContentResolver().openFileDescriptor(uri, "r").getStatSize());
    }
}
