/*
 * Shows one image message in a chat list. inflateLayout puts the item layout into this linear
 * layout and must run before bindData. bindData loads the thumbnail into the image view and makes
 * a tap open the full image through ChatHelper. Views are found by id and cached until the next
 * inflate.
 */
package app.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import app.adapter.DataViewHolder
import app.adapter.ItemClickListener
import core.AppContextHolder
import app.glide.GlideContexts
import com.deliverynow.R
import com.dalveren.foody.driver.im.message.ChatImageMessage
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.chat.ChatHelper
import foody.vn.deliverynow.chat.data.PhotoData

class ImageMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr), DataViewHolder<ChatImageMessage> {

    private val viewCache = mutableMapOf<Int, View>()

    override fun bindData(data: ChatImageMessage) {
        loadImage(data)
        (findCachedView(ViewIds.iv_image) as? AppCompatImageView)?.setOnClickListener {
            ChatHelper.openImage(
                context, PhotoData(
                    data.imageUrl, getImageType(data.outgoing),
                    data.thumbUrl, getImageType(data.outgoing)
                )
            )
        }
    }

    override fun bindListener(listener: ItemClickListener<ChatImageMessage>?, position: Int) {
    }

    private fun findCachedView(@IdRes viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    fun inflateLayout(isLocal: Boolean): View {
        val itemView = inflate(context, R.layout.chat_image_item_view, null)
        removeAllViews()
        // The cache is cleared because the views it holds belong to the layout just removed.
        viewCache.clear()
        addView(itemView)
        // Returns this container rather than the inflated child.
        return this@ImageMessageView
    }

    // Image type passed to PhotoData: 2 for outgoing images, 3 otherwise
    fun getImageType(isLocal: Boolean): Int {
        return if (isLocal) 2 else 3
    }

    fun loadImage(msg: ChatImageMessage) {
        // Loads the thumbnail URL, not the full image, through the application context.
        GlideContexts.withContext(AppContextHolder.getContext())
            .load(msg.thumbUrl).into(findCachedView(ViewIds.iv_image) as AppCompatImageView)
    }
}
