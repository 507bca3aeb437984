/*
 * Base for 2D shapes whose buffer holds interleaved x, y floats; computeBounds scans it to fill a
 * RectF with the extent.
 */
package app.gl

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

abstract class FloatBufferShape : VertexShape() {

    final override val componentCount: Int = 2

    fun computeBounds(rect: RectF) {
        var top = -Float.MAX_VALUE
        var bottom = Float.MAX_VALUE
        var left = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var i = 0
        // Even positions are x and odd are y, counted from the buffer's current position. Top gets
        // the largest y, so the quad gives (-1, 1, 1, -1). An empty buffer leaves the sentinels in
        // place.
        while (buffer.hasRemaining()) {
            val coordinate = buffer.get()
            when (i++ % 2) {
                0 -> {
                    left = min(left, coordinate)
                    right = max(right, coordinate)
                }

                1 -> {
                    top = max(top, coordinate)
                    bottom = min(bottom, coordinate)
                }
            }
        }
        // Rewinding resets the position so later reads and draws start at the first vertex.
        buffer.rewind()
        rect.set(left, top, right, bottom)
    }

}
