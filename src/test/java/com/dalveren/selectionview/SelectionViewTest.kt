package com.dalveren.selectionview

import android.app.Application
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.dalveren.react.sdk.bridge.modules.base.ModuleManager
import com.dalveren.react.sdk.view.boundbox.ImageBoundBoxViewManager
import com.dalveren.selectionview.listener.BoxChangeType
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.queue.MessageQueueThread
import com.facebook.react.bridge.queue.ReactQueueConfiguration
import com.facebook.react.modules.core.ReactChoreographer
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.EventDispatcherListener
import com.facebook.soloader.SoLoader
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import selection.BoxChangeListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionViewTest {

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun draggingTheSelectedBoxReportsItMovedInUploadedImagePixels() {
        val app = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(app)
        val view = SelectionView(app)
        parent.addView(view)
        val changes = mutableListOf<Pair<SelectionBox?, BoxChangeType?>>()
        view.setOnBoxChangeListener(object : BoxChangeListener {
            override fun onBoxChanged(box: SelectionBox?, changeType: BoxChangeType?) {
                changes.add(box to changeType)
            }
        })
        // a 200 x 200 upload shown at 100 x 100: the view's pixels are half the upload's
        view.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 200, 200)
        view.setBoxes(arrayListOf(SelectionBox(1, 20, 20, 100, 100), SelectionBox(2, 120, 120, 60, 60)), 1)
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 100)

        // the selected box sits at 10..60 in the view; drag its centre 10 px right and down
        touch(view, MotionEvent.ACTION_DOWN, 35f, 35f)
        touch(view, MotionEvent.ACTION_MOVE, 45f, 45f)
        touch(view, MotionEvent.ACTION_UP, 45f, 45f)

        assertEquals(listOf(SelectionBox(1, 40, 40, 100, 100) to BoxChangeType.MOVE), changes)
    }

    @Test
    fun anUploadedSizeSetAfterLayoutScalesTheReportedBox() {
        val app = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(app)
        val view = SelectionView(app)
        parent.addView(view)
        val changes = mutableListOf<Pair<SelectionBox?, BoxChangeType?>>()
        view.setOnBoxChangeListener(object : BoxChangeListener {
            override fun onBoxChanged(box: SelectionBox?, changeType: BoxChangeType?) {
                changes.add(box to changeType)
            }
        })
        view.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 200, 200)
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 100)
        // the host then shows a 400 x 400 upload in the same 100 x 100 view: a quarter of its pixels
        view.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 400, 400)
        view.setBoxes(arrayListOf(SelectionBox(1, 40, 40, 200, 200), SelectionBox(2, 240, 240, 120, 120)), 1)

        // the selected box sits at 10..60 in the view; drag its centre 10 px right and down
        touch(view, MotionEvent.ACTION_DOWN, 35f, 35f)
        touch(view, MotionEvent.ACTION_MOVE, 45f, 45f)
        touch(view, MotionEvent.ACTION_UP, 45f, 45f)

        assertEquals(listOf(SelectionBox(1, 80, 80, 200, 200) to BoxChangeType.MOVE), changes)
    }

    @Test
    fun theReactSdkRegistersTheBoundBoxView() {
        val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
        val names = ModuleManager.get().getViewManagers(context).map { it.name }
        assertTrue(names.toString(), names.contains("ImageBoundBoxView"))
    }

    @Test
    fun anEmptyOrMalformedConfigIsReportedAsAnError() {
        SoLoader.setInTestMode() // the instance's interface names NativeArray, which loads React's JNI library
        val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
        val manager = ModuleManager.get().getViewManagers(context).filterIsInstance<ImageBoundBoxViewManager>().single()
        val uiManager = UIManagerModule(context, listOf(manager), 0)
        // the React instance as far as the view uses it: its UI manager, on one queue thread
        val instance = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalystInstance::class.java,
            ReactQueueConfiguration::class.java, MessageQueueThread::class.java)) { p, m, _ ->
            when (m.returnType) {
                java.lang.Boolean.TYPE -> true
                NativeModule::class.java -> uiManager
                else -> p.takeIf { m.returnType.isInstance(it) }
            }
        } as CatalystInstance
        context.initializeWithInstance(instance)
        ReactChoreographer.initialize() // the event dispatcher posts its batches on it
        val events = mutableListOf<Event<*>>()
        uiManager.eventDispatcher.addListener(EventDispatcherListener { events.add(it) })
        val view = manager.createViewInstance(ThemedReactContext(context, context))

        manager.setConfig(view, "")
        manager.setConfig(view, "{")

        assertEquals(listOf("onError", "onError"), events.map { it.eventName })
    }
}
