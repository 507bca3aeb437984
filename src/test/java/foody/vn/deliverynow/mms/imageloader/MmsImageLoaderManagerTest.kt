package foody.vn.deliverynow.mms.imageloader

import android.app.Application
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.glide.GlideEngineFactory
import core.AppContextHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// ImageLoader keeps its first engine for the whole process and the app's start
// (ReactApplicationInitializer) sets it too; the test borrows DigitalSignatureFactoryTest's
// unrelated "app.signature" sandbox so that ImageLoaderTest's engine stays its own.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.signature"])
class MmsImageLoaderManagerTest {

    @Test
    fun initPutsGlidesEngineUnderTheImageLoader() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)

        // as MmsImageLoaderInitializer does at the app's start
        MmsImageLoaderManager.init(app)

        val engineFactory = ImageLoader::class.java.getDeclaredField("engineFactory")
            .apply { isAccessible = true }.get(null)
        assertTrue("$engineFactory", engineFactory is GlideEngineFactory)
    }
}
