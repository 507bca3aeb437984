/*
 * Base list row for chat messages. A subclass provides mContainer, and setContentView places one
 * content view inside it. Binding stores each ChatMessage2 and passes it on to the content view
 * when that view implements DataViewHolder.
 */
package ui.message

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.adapter.DataViewHolder
import app.adapter.DiffViewHolder
import app.adapter.ItemClickListener
import com.dalveren.foody.driver.im.message.ChatMessage2

@SuppressLint("ViewConstructor")
abstract class BaseMessageItemView(context: Context) : LinearLayout(context), DiffViewHolder<ChatMessage2> {
    lateinit var mContentView: View
    /**
     * The subclass must assign this before setContentView, because reading an unset lateinit
     * throws.
     */
    lateinit var mContainer: ViewGroup
    lateinit var mData: ChatMessage2

    fun setFullWidthLayout() {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setContentView(view: View) {
        mContentView = view
        mContainer.removeAllViews()
        mContainer.addView(mContentView)
    }


    override fun bindDataWithPrevious(data: ChatMessage2, preItemData: ChatMessage2?) {
        this.mData = data
        // mContentView must already be set; the previous item's data is not used here.
        if(mContentView is DataViewHolder<*>) {
            (mContentView as DataViewHolder<ChatMessage2>).bindData(data)
        }
    }

    /**
     * Empty, so no click listener is wired at this base level.
     */
    override fun bindListener(listener: ItemClickListener<ChatMessage2>?, position: Int) {

    }
}
