package com.dalveren.core.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.config2.ConfigItem
import app.target.ResourceTarget
import imageloader.transform.CenterCrop
import imageloader.transform.FitCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    // ImageLoader keeps the first engine factory for the whole process, so every test shares one
    // engine and clears what it saw before it runs.
    companion object {
        private val requests = ArrayList<Request<*>>()

        private val engine = object : ImageEngine {
            override fun <T> loadIntoView(imageView: ImageView, request: Request<T>) {
                requests.add(request)
            }

            override fun <T> loadIntoTarget(target: ResourceTarget<T>, request: Request<T>) {
                requests.add(request)
            }

            override fun clearTarget(target: ResourceTarget<*>, context: Context) {}

            override fun <T> fetch(request: Request<T>): T = throw UnsupportedOperationException()
        }
    }

    // The app's start sets the process-wide engine first: these tests put theirs in its place.
    @Before
    fun clear() {
        requests.clear()
        ImageLoader::class.java.getDeclaredField("engineFactory").apply { isAccessible = true }.set(null, null)
        ImageLoader.loaderCache.clear()
    }

    private fun loader(id: String): RequestManagerFactory {
        ImageLoader.init(object : EngineFactory() {
            override fun createEngine(config: ImageLoaderConfig2, context: ConfigItem) = engine
        })
        return ImageLoader.getLoader(ConfigItem(id, id))
    }

    @Test
    fun intoViewHandsTheEngineOneRequestWithTheBuilderOptions() {
        val context = RuntimeEnvironment.getApplication()
        loader("feed").createRequestManager(context).asBitmap()
            .load("https://cdn.example.com/a.jpg")
            .centerCrop()
            .into(ImageView(context))

        val request = requests.single()
        assertEquals(Bitmap::class.java, request.transcodeClass)
        assertEquals("https://cdn.example.com/a.jpg", request.finalSource)
        assertEquals(ImageScaleType.CENTER_CROP, request.scaleType)
        assertNull(request.priority)
    }

    @Test
    fun applyKeepsUnsetOptionsAndTheLoaderIsCachedPerConfigId() {
        val context = RuntimeEnvironment.getApplication()
        assertSame(loader("chat"), loader("chat"))
        loader("chat").createRequestManager(context).asDrawable()
            .load("u")
            .centerCrop()
            .apply(RequestOptions().priority(Priority.HIGH))
            .into(ImageView(context))

        val request = requests.single()
        assertEquals(ImageScaleType.CENTER_CROP, request.scaleType)
        assertEquals(Priority.HIGH, request.priority)
    }

    @Test
    fun transformAfterApplyLeavesTheSharedOptionsAsTheyWere() {
        val context = RuntimeEnvironment.getApplication()
        val shared = RequestOptions().transform(CenterCrop)
        loader("shop").createRequestManager(context).asDrawable()
            .load("a").apply(shared).transform(FitCenter).into(ImageView(context))
        loader("shop").createRequestManager(context).asDrawable()
            .load("b").apply(shared).into(ImageView(context))

        assertEquals(listOf(CenterCrop, FitCenter), requests[0].transformations)
        assertEquals(listOf(CenterCrop), requests[1].transformations)
    }
}
