/*
 * Lays out a chat message from the other party, aligned to the start edge inside the base message
 * item, and fills in its time and sender name. getView builds the layout and resets the view
 * cache. bindDataWithPrevious lets the base class bind first, then uses the previous message to
 * decide whether the time is shown.
 */
package app.chat.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.DataViewHolder
import app.adapter.ItemClickListener
import com.deliverynow.R
import com.dalveren.android.base.common.DateFormatUtils
import com.dalveren.android.base.roboto.widget.RobotoTextView
import com.dalveren.foody.driver.im.message.ChatMessage2
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.chat.ChatHelper
import ui.message.BaseMessageItemView

open class RemoteTextItemView (context: Context) : BaseMessageItemView(context) {

    override fun getView(): View {
        setFullWidthLayout()
        //初始化布局，子类重写
        val rootView = View.inflate(context, R.layout.chat_remote_item_view, null)
        //初始化容器
        mContainer = rootView.findViewById(R.id.ly_content)
        //布局参数：靠左展示
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.START
        rootView.layoutParams = layoutParams
        //直接展示根布局
        removeAllViews()
        // Cleared along with the old children, so later lookups never return views from an earlier
        // inflate.
        viewCache.clear()
        addView(rootView)
        return this
    }

    override fun bindDataWithPrevious(data: ChatMessage2, preItemData: ChatMessage2?) {
        super.bindDataWithPrevious(data, preItemData)
        // Formats the time as 24-hour hours and minutes, such as 14:05, even when the time ends up
        // hidden.
        findCachedView<RobotoTextView>(ViewIds.tv_time)?.text =
            DateFormatUtils.formatTimeInZone(data.timestamp, "HH:mm")
        // The name comes from the stored conversation info, not the message. When there is no
        // info, the name keeps whatever text it held before.
        ChatHelper.getConvInfo(context)?.apply {
            // Only business ids 1 and 4 set the name, from the food or spx branch; any other id
            // leaves it unchanged.
            when (bizId) {
                1 -> {
                    // The non-null assertion throws if the layout lacks tv_name.
                    findCachedView<AppCompatTextView>(ViewIds.tv_name)!!.text = convInfoContent?.foodConvInfo?.driverInfo?.name
                }

                4 -> {
                    findCachedView<AppCompatTextView>(ViewIds.tv_name)!!.text = convInfoContent?.spxConvInfo?.driverInfo?.name
                }
            }
        }
        findCachedView<RobotoTextView>(ViewIds.tv_time)!!.visibility =
            if (ChatHelper.shouldShowTimeDivider(preItemData, data)) View.VISIBLE else View.GONE
    }

    /**
     * The safe cast checks only the raw DataViewHolder type, so the element type is not verified.
     * Content views of other kinds get no listener.
     */
    override fun bindListener(listener: ItemClickListener<ChatMessage2>?, position: Int) {
        (this.mContentView as? DataViewHolder<ChatMessage2>)?.bindListener(listener, position)
    }

    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        return (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as T?
    }
}
