package com.dalveren.selectionview

import android.app.Application
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.dalveren.react.sdk.bridge.modules.base.ModuleManager
import com.dalveren.selectionview.listener.BoxChangeType
import com.facebook.react.bridge.ReactApplicationContext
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
}
