/*
 * Renders a chat message sent by this user as a right-aligned row with a send-status icon, a time
 * label and the buyer's name. getView inflates the layout, records ly_content as mContainer and
 * resets the view cache. bindDataWithPrevious then lets the base class bind mData before styling
 * the bubble by message type, formatting the time, setting status and name, and showing the time
 * only when a divider is due. bindListener routes taps on the status icon and passes the listener
 * on to the content view.
 */
package app.chat.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.adapter.DataViewHolder
import app.adapter.ItemClickListener
import com.deliverynow.R
import com.dalveren.android.base.common.DateFormatUtils
import com.dalveren.android.base.roboto.widget.RobotoTextView
import com.dalveren.foody.driver.im.message.ChatMessage2
import com.dalveren.protocol.action.ChatMessageType
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.chat.ChatHelper
import http.CityManager
import ui.message.BaseMessageItemView

class LocalMessageView(context: Context) : BaseMessageItemView(context) {
    /**
     * One animation instance is shared by every start on the status icon.
     */
    private val loadingAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.circle_loading).apply {
            interpolator = LinearInterpolator()
        }

    private val viewCache = mutableMapOf<Int, View>()

    override fun bindListener(listener: ItemClickListener<ChatMessage2>?, position: Int) {
        (findCachedView(ViewIds.iv_status) as? AppCompatImageView)?.setOnClickListener {
            // Only a pending message reacts to a tap on its status icon, and reports it with code
            // 1. Taps on other messages do nothing.
            if (mData.isPending && listener != null) {
                listener.onItemClick(mData, 1)
            }
        }

        (mContentView as? DataViewHolder<ChatMessage2>)?.bindListener(listener, position)
    }

    override fun bindDataWithPrevious(data: ChatMessage2, preItemData: ChatMessage2?) {
        super.bindDataWithPrevious(data, preItemData)
        // Image messages use the remote background and a white bubble tint. Every other type uses
        // the local background and the teal bubble tint.
        if (data.msgType == ChatMessageType.MSG_TYPE_IMAGE.value) {
            findCachedView(ViewIds.ly_content)
                ?.setBackgroundResource(R.drawable.chat_remote_item_bg)
            (findCachedView(ViewIds.iv_bubble) as AppCompatImageView).imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
        } else {
            findCachedView(ViewIds.ly_content)
                ?.setBackgroundResource(R.drawable.chat_local_item_bg)
            (findCachedView(ViewIds.iv_bubble) as AppCompatImageView).imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, R.color.color_26AB95
                    )
                )
        }
        (findCachedView(ViewIds.tv_time) as? RobotoTextView)?.run {
            // The time is formatted as HH:mm in the current country's time zone from CityManager,
            // not the device zone.
            text = DateFormatUtils.formatTime(
                data.timestamp, "HH:mm", CityManager.getInstance().currentCountry.timeZone
            )
        }
        // Must run after super.bindDataWithPrevious, because the attach listener reads mData.
        setStatus(data.sendStatus)

        // The name comes from the food buyer info for bizId 1 and from the spx buyer info for
        // bizId 4. For any other bizId, or missing conversation info, the name view is left as it
        // was.
        ChatHelper.getConvInfo(context)?.let {
            if (it.bizId == 1) {
                (findCachedView(ViewIds.tv_name) as AppCompatTextView).text =
                    it.convInfoContent?.foodConvInfo?.buyerInfo?.userName
            } else if (it.bizId == 4) {
                (findCachedView(ViewIds.tv_name) as AppCompatTextView).text =
                    it.convInfoContent?.spxConvInfo?.buyerInfo?.userName
            }
        }

        // The time text is always written above but shown only when shouldShowTimeDivider asks for
        // it, given this item and the one before.
        val tvTime = findCachedView(ViewIds.tv_time) as RobotoTextView
        tvTime.visibility =
            if (ChatHelper.shouldShowTimeDivider(preItemData, data)) View.VISIBLE else View.GONE
    }

    /**
     * Sets the loading drawable and adds an attach listener. On each attach, the listener animates
     * the icon only while mData.sendStatus is 1 and clears its animation otherwise, so a
     * reattached row shows the current state.
     */
    fun setStatusLoading() {
        (findCachedView(ViewIds.iv_status) as? AppCompatImageView)
            ?.setImageResource(R.drawable.icon_orange_loading)
        findCachedView(ViewIds.iv_status)?.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (mData.sendStatus == 1) {
                    (findCachedView(ViewIds.iv_status) as? AppCompatImageView)
                        ?.startAnimation(loadingAnimation)
                } else {
                    (findCachedView(ViewIds.iv_status) as? AppCompatImageView)
                        ?.clearAnimation()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                clearAnimation()
            }
        })
    }

    // 1: sending, 2 and 4: failed, otherwise sent
    private fun setStatus(msgState: Int) {
        // The loading drawable is set first on every bind. State 1 keeps it, states 2 and 4
        // replace it with the error icon, and other states hide the icon. For example, state 4
        // gives a visible, still error icon.
        setStatusLoading()
        when (msgState) {
            1 -> {
                (findCachedView(ViewIds.iv_status) as? ImageView)?.visibility = View.VISIBLE
                (findCachedView(ViewIds.iv_status) as? ImageView)
                    ?.startAnimation(loadingAnimation)
            }

            2, 4 -> {
                (findCachedView(ViewIds.iv_status) as? ImageView)?.visibility = View.VISIBLE
                (findCachedView(ViewIds.iv_status) as? ImageView)?.clearAnimation()
                (findCachedView(ViewIds.iv_status) as? AppCompatImageView)
                    ?.setImageResource(R.drawable.icon_chat_error)
            }

            else -> {
                (findCachedView(ViewIds.iv_status) as? ImageView)?.clearAnimation()
                (findCachedView(ViewIds.iv_status) as? ImageView)?.visibility = View.GONE
            }
        }
    }

    private fun findCachedView(@IdRes viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    /**
     * Each call inflates a fresh layout, replaces earlier children and clears the cache, so views
     * cached from a previous layout are not reused. Gravity END pushes the full-width row's
     * content to the end side. The method returns this view, not the inflated one.
     */
    override fun getView(): View {

        setFullWidthLayout()

        val view = inflate(context, R.layout.chat_local_item_view, null)
        mContainer = view.findViewById<ViewGroup>(R.id.ly_content)
        val layout = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layout.gravity = Gravity.END
        view.layoutParams = layout
        removeAllViews()
        viewCache.clear()
        addView(view)
        return this@LocalMessageView
    }
}
