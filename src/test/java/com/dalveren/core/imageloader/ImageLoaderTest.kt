package com.dalveren.core.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.config2.ConfigItem
import app.target.ImageViewResourceTarget
import app.target.ResourceTarget
import com.dalveren.core.imageloader.glide.ImageViewListener
import com.dalveren.core.imageloader.glide.ViewTargetListener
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

    @Test
    fun extrasPutOnSharedOptionsReachTheRequest() {
        val context = RuntimeEnvironment.getApplication()
        val key = ExtraKey.create("page_name", "", true)
        loader("home").createRequestManager(context).asDrawable()
            .load("a").apply(RequestOptions().also { it.extras.put(key, "home") }).into(ImageView(context))

        assertEquals("home", requests.single().extraInfo!![key])
    }

    @Test
    fun failedLoadIntoViewTargetReportsAFailure() {
        val context = RuntimeEnvironment.getApplication()
        val events = ArrayList<String>()
        ImageLoader.listeners.add(object : LoadListener {
            override fun onStart(event: ImageLoadEvent) { events.add("start") }
            override fun onSuccess(event: ImageLoadEvent) { events.add("success") }
            override fun onFailure(event: ImageLoadEvent) { events.add("failure") }
            override fun onCancel(event: ImageLoadEvent) { events.add("cancel") }
            override fun onFinish(event: ImageLoadEvent) { events.add("finish") }
        })
        val target = object : ImageViewResourceTarget<Drawable>() {
            override fun setResource(resource: Drawable?) {}
            override fun onResourceReady(resource: Drawable) {}
        }.apply { view = ImageView(context) }
        val request = loader("feed").createRequestManager(context).asDrawable().load("u").buildRequest()
        try {
            ViewTargetListener(request, target).onLoadFailed(null, "u", null, true)
        } finally {
            ImageLoader.listeners.clear()
        }

        assertEquals(listOf("failure"), events)
    }

    @Test
    fun successfulLoadIntoAViewOrViewTargetReportsASuccessOnly() {
        val context = RuntimeEnvironment.getApplication()
        val events = ArrayList<String>()
        ImageLoader.listeners.add(object : LoadListener {
            override fun onStart(event: ImageLoadEvent) { events.add("start") }
            override fun onSuccess(event: ImageLoadEvent) { events.add("success") }
            override fun onFailure(event: ImageLoadEvent) { events.add("failure") }
            override fun onCancel(event: ImageLoadEvent) { events.add("cancel") }
            override fun onFinish(event: ImageLoadEvent) { events.add("finish") }
        })
        val target = object : ImageViewResourceTarget<Drawable>() {
            override fun setResource(resource: Drawable?) {}
            override fun onResourceReady(resource: Drawable) {}
        }.apply { view = ImageView(context) }
        val request = loader("feed").createRequestManager(context).asDrawable().load("u").buildRequest()
        try {
            ImageViewListener(request, ImageView(context)).onResourceReady(null, "u", null, null, true)
            ViewTargetListener(request, target).onResourceReady(null, "u", null, null, true)
        } finally {
            ImageLoader.listeners.clear()
        }

        assertEquals(listOf("success", "success"), events)
    }
}
