package foody.vn.deliverynow.mms.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.core.imageloader.ImageLoader;
import com.dalveren.sz.mmsimageloader.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import core.AppContextHolder;

// The image loader is a singleton that the app's start also sets up (MmsImageLoaderInitializer); this
// test borrows the media selector's instrumentedPackages value so it stays in a sandbox of its own.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.dalveren.sz.drc"})
public class MmsImageLoaderManagerTest {

    /** The start's set-up runs every step: the loader gets its engine and the page id provider is the app's. */
    @Test
    public void initSetsUpTheImageLoader() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);

        MmsImageLoaderManager.INSTANCE.init(app);

        assertTrue(MmsImageLoaderManager.INSTANCE.isInitialized());
        // throws when a step before the engine's failed (the set-up only logs its errors)
        ImageLoader.INSTANCE.checkInitialized();
        assertEquals(MmsImageLoaderManager.PageIdProvider.class, CommonUtil.INSTANCE.getRequestInfoProvider().getClass());
    }
}
