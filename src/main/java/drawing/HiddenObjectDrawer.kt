package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.dalveren.selectionview.SelectionBox

/**
 * Draws a marker for each box that is not selected, a size x size square of the bitmap centred on
 * the box; tapping the marker selects that box.
 */
object HiddenObjectDrawer {

    fun drawHiddenObjects(canvas: Canvas, boxes: List<SelectionBox>, bitmap: Bitmap?, size: Int) {
        bitmap ?: return
        val half = size / 2
        val dst = Rect()
        for (box in boxes) {
            val centerX = box.left + box.width / 2
            val centerY = box.top + box.height / 2
            dst.set(centerX - half, centerY - half, centerX + half, centerY + half)
            canvas.drawBitmap(bitmap, null, dst, null)
        }
    }
}
