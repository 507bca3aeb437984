/*
 * Dispatches taps on clickable spans in a TextView, firing a span only when finger-up comes within
 * 500 ms of the last finger-down on a span. Each down or up is mapped to a character offset. A
 * span at that offset consumes the event; anything else clears the selection and falls through to
 * LinkMovementMethod.
 */
package app.chat.view

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod : LinkMovementMethod(){
    /**
     * 记录最近一次按下的时间, 抬起时与其间隔小于 500ms 才触发点击
     */
    private var lastClickTime: Long = -1L

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        var action = event?.action
        if (widget != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
            var x = event!!.getX().toInt()
            var y = event!!.getY().toInt()

            // Removing padding and adding scroll turns view coordinates into layout coordinates,
            // so the offset matches the character under the finger in a padded or scrolled view.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY

            var layout = widget.layout
            var line = layout.getLineForVertical(y)
            var off = layout.getOffsetForHorizontal(line, x.toFloat())

            var links = buffer?.getSpans(off, off, ClickableSpan::class.java)
            if (links != null && links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    // For example, down at 1000 ms and up at 1300 ms fires the first span found.
                    // Up at 1600 ms fires nothing but still consumes the event.
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        links[0].onClick(widget)
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer?.getSpanStart(links[0]) ?: 0, buffer?.getSpanEnd(links[0]) ?: 0)
                    lastClickTime = System.currentTimeMillis()
                }
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object
}
