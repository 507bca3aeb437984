package image

import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.config2.ConfigItem
import app.target.ResourceTarget
import bw.ImageCacheKey
import com.dalveren.android.react.ReactManager
import com.dalveren.app.ShopeeContext
import com.dalveren.core.imageloader.EngineFactory
import com.dalveren.core.imageloader.ImageEngine
import com.dalveren.core.imageloader.ImageLoader
import com.dalveren.core.imageloader.ImageLoaderConfig2
import com.dalveren.core.imageloader.Request
import com.dalveren.react.modules.imageview.bridge.ImageLoaderModule
import com.dalveren.react.modules.imageview.bridge.Source
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shadow.InlineImageSpan
import shadow.ShadowNode

// The image loader's engine is process-wide and the app's start sets it: this test puts a recording
// engine in its place, so it runs in the sandbox of an unrelated part's instrumented package
// ("appconfig2", VideoChromeClientTest's) to keep that engine out of the other tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["appconfig2"])
class ImagePackageTest {

    private val requests = ArrayList<Request<*>>()
    private val targets = ArrayList<ResourceTarget<*>>()
    private val cleared = ArrayList<ResourceTarget<*>>()
    private val resolved = ArrayList<Any?>()
    private val rejected = ArrayList<String?>()

    private val engine = object : ImageEngine {
        override fun <T> loadIntoView(imageView: ImageView, request: Request<T>) {
            requests.add(request)
        }

        override fun <T> loadIntoTarget(target: ResourceTarget<T>, request: Request<T>) {
            requests.add(request)
            targets.add(target)
        }

        override fun clearTarget(target: ResourceTarget<*>, context: Context) {
            cleared.add(target)
        }

        override fun <T> fetch(request: Request<T>): T = throw UnsupportedOperationException()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val context = ReactApplicationContext(app)

    @Before
    fun setUp() {
        ImageLoader::class.java.getDeclaredField("engineFactory").apply { isAccessible = true }.set(null, null)
        ImageLoader.loaderCache.clear()
        ImageLoader.init(object : EngineFactory() {
            override fun createEngine(config: ImageLoaderConfig2, context: ConfigItem) = engine
        })
        core.AppContextHolder.init(app)
        ReactManager.application = app
    }

    @After
    fun tearDown() {
        ShopeeContext.configItem = null
    }

    // The host lists the package; its modules load through the host's config item, set once the
    // list is made (with it, the list also builds the async storage addon, whose store this test
    // has not set up).
    private fun imagePackage(): ImagePackage {
        val imagePackage = ReactManager.getReactPackages().filterIsInstance<ImagePackage>().single()
        ShopeeContext.configItem = ConfigItem("rn", "rn")
        return imagePackage
    }

    // react-android's PromiseImpl builds native maps: this one records what the module settles.
    private fun promise() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
        if (method.name == "resolve") resolved.add(args[0]) else rejected.add(args[0] as? String)
        null
    } as Promise

    @Test
    fun prefetchLoadsThroughTheHostsLoaderAndAbortClearsItsTarget() {
        val module = imagePackage().createNativeModules(context).single() as ImageLoaderModule
        assertEquals("ImageLoader", module.name)

        module.prefetchImage("https://cdn.example.com/a.jpg", 7.0, promise())
        assertEquals("https://cdn.example.com/a.jpg", requests.single().finalSource)
        @Suppress("UNCHECKED_CAST")
        (targets.single() as ResourceTarget<File>).onResourceReady(File("a.jpg"))
        assertEquals(listOf<Any?>(true), resolved)

        module.abortRequest(7.0)
        module.abortRequest(7.0)
        assertSame(targets.single(), cleared.single())
    }

    @Test
    fun mmsPrefetchNamesTheImageAndEmptyInputIsRejected() {
        val module = imagePackage().createNativeModules(context).single() as ImageLoaderModule
        module.prefetchFromMMS("""{"bizId":7,"id":"img1","format":"_tn","width":100,"height":80}""", 1.0, promise())
        assertEquals(ImageCacheKey(7, "img1", "_tn"), requests.single().mmsInfo)

        module.prefetchImage(null, 2.0, promise())
        module.prefetchFromMMS("""{"bizId":0,"id":"img1"}""", 3.0, promise())
        module.getSizeFromMMS(null, promise())
        assertEquals(listOf<String?>("E_INVALID_URI", "E_INVALID_URI", "E_INVALID_DATA"), rejected)
        assertEquals(1, requests.size)
    }

    @Test
    fun mmsSizeOfMalformedDataIsRejected() {
        val module = imagePackage().createNativeModules(context).single() as ImageLoaderModule
        module.getSizeFromMMS("{\"bizId\":7,", promise())
        module.getSizeFromMMS("", promise())
        assertEquals(listOf<String?>("E_INVALID_DATA", "E_INVALID_DATA"), rejected)
        assertEquals(0, requests.size)
    }

    // A shadow node cannot be made here (its class loads Yoga's native library): the span it
    // builds is made as its buildInlineImageSpan makes it.
    @Test
    fun inlineImageOfTextLoadsItsSourceAtItsSize() {
        val manager = imagePackage().createViewManagers(context).single()
        assertEquals("RCTTextInlineImage", manager.name)
        assertSame(ShadowNode::class.java, manager.shadowNodeClass)

        val requestManager = ImageLoader.getLoader(ShopeeContext.configItem!!).createRequestManager(context)
        val span = InlineImageSpan(requestManager, Source.fromUrl("https://cdn.example.com/b.png", null), 20, 10)
        span.onAttachedToWindow()

        assertEquals("https://cdn.example.com/b.png", requests.single().finalSource)
        @Suppress("UNCHECKED_CAST")
        (targets.single() as ResourceTarget<Drawable>).onResourceReady(ColorDrawable())
        assertEquals(20, span.drawable!!.bounds.width())
        assertEquals(10, span.drawable!!.bounds.height())
        span.onDetachedFromWindow()
        assertSame(targets.single(), cleared.single())
    }
}
