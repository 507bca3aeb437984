/*
 * Classifies a RecyclerView's position after each real scroll and reports it to the optional
 * listener as one of three ScrollType values. It reports on every scroll, even when the type is
 * unchanged. Layout managers that are not LinearLayoutManager are ignored.
 */
package chatui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveren.foody.driver.chatui.helper.ScrollType

import app.adapter.ScrollListener

class ChatScrollListener(val listener: ScrollListener?) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Zero-delta callbacks carry no movement, so they are skipped rather than reported.
        if (dx == 0 && dy == 0) return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val currentItem = layoutManager.findFirstVisibleItemPosition()
            val endCompletely = layoutManager.findLastCompletelyVisibleItemPosition()
            val itemCount = layoutManager.itemCount

            when {
                // The first item is visible and at least two items lie past the last fully visible
                // one. For example, with 20 items and last fully visible 5, 20 - 5 = 15 is greater
                // than 1.
                currentItem == 0 && itemCount - endCompletely > 1 -> {
                    listener?.onScrollTypeChanged(ScrollType.SCROLL_TO_BOTTOM)
                }
                // A difference of exactly 1 means the final item (position itemCount - 1) is fully
                // visible.
                itemCount - endCompletely == 1 && currentItem != 0 -> {
                    listener?.onScrollTypeChanged(ScrollType.SCROLL_TO_TOP)
                }
                else -> {
                    listener?.onScrollTypeChanged(ScrollType.SCROLL_TO_MIDDLE)
                }
            }
        }
    }
}
