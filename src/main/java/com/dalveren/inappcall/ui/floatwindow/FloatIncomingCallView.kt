package com.dalveren.inappcall.ui.floatwindow

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.call.res.DrawableIds
import app.call.res.StringIds
import call.ui.IncomingCallNotifyBinding
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.foody.kit.ui.DisplayUtils
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.CallManager
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewGestureListener
import com.dalveren.inappcall.ui.callfloatingbar.base.IFloatingView
import com.dalveren.inappcall.ui.callpage.CallActivity
import com.dalveren.inappcall.utils.Utils
import core.AppContextHolder

@SuppressLint("ClickableViewAccessibility")
class FloatIncomingCallView constructor(val context: Context) : IFloatingView.OnClickListener {

    val isShowing: Boolean
        get() = this.mIsShowing

    companion object {

        private const val TAG = "FloatIncomingCallView"

        /**
         * Computed once when the companion is first loaded, so it does not follow later changes in
         * screen width.
         */
        val width = DisplayUtils.screenWidth(AppContextHolder.context) - DisplayUtils.dp(
            AppContextHolder.context,
            12
        ) * 2

    }

    private var mLayoutParams = WindowManager.LayoutParams()

    private val voipCaller by lazy { CallManager.voipCaller }

    private var mWindowManager: WindowManager? = null
    private val mDataBinding: IncomingCallNotifyBinding =
        IncomingCallNotifyBinding.inflate(LayoutInflater.from(context))

    private var mGestureDetector: GestureDetector? = null

    init {
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

        mLayoutParams.format = PixelFormat.TRANSLUCENT
        // TYPE_APPLICATION_OVERLAY is required from Android O for app overlay windows; older
        // releases use TYPE_PHONE.
        mLayoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE lets key input and the back button keep going to the window
        // underneath while the card is shown.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getLayoutParams(mLayoutParams)
        mGestureDetector = GestureDetector(context, FloatingViewGestureListener(this))
        // Returning true consumes every touch, so all taps and swipes on the card go through the
        // gesture detector, which turns them into onClick and onScrollUp.
        mDataBinding.cardView.setOnTouchListener { _, event ->
            mGestureDetector?.onTouchEvent(event)
            return@setOnTouchListener true
        }
    }

    private fun bindData(data: CallInfo) {
        this.data = data
        // A blank avatar ID falls back to the default drawable; the default is also used as the
        // placeholder while a real avatar loads.
        data.contextInfo.userAvatarID.takeIf { it.isNotBlank() }?.run {
            Glide.with(mDataBinding.avatarImage).load(this).circleCrop()
                .placeholder(getDefaultFloatingWindowAvatar()).into(mDataBinding.avatarImage)
        } ?: run {
            Glide.with(mDataBinding.avatarImage).load(getDefaultFloatingWindowAvatar())
                .circleCrop().into(mDataBinding.avatarImage)
        }
        mDataBinding.acceptButton.setOnClickListener {
            FloatingWindowManager.hideInAppCallFloatBar()
            // Without RECORD_AUDIO the call is not accepted here; the call page is opened with 1
            // instead, and no accept event is reported on this path.
            if (!Utils.hasPermission(AppContextHolder.context, Manifest.permission.RECORD_AUDIO)) {
                LogManager.warn(TAG) { "accept() >>> missing permission, open call page" }
                CallActivity.launch(context, 1)
                return@setOnClickListener
            }
            voipCaller.acceptCall(
                data.channelInfo,
                data.contextInfo.bizId
            )
            CallActivity.launch(context)
            EventReporter.tracker?.report(
                "dynamic_page_type",
                "voice_in_app_notification",
                "click",
                "accept",
                JsonObject().apply {
                    addProperty("channel_id", data.channelInfo.channelId)
                    addProperty("order_id", data.contextInfo.bizData.foodBizData?.optString("order_id"))
                })
        }
        mDataBinding.declineButton.setOnClickListener {
            FloatingWindowManager.hideInAppCallFloatBar()
            voipCaller.endCall(EndReason.LOCAL_DECLINE)
            EventReporter.tracker?.report(
                "dynamic_page_type",
                "voice_in_app_notification",
                "click",
                "decline",
                JsonObject().apply {
                    addProperty("channel_id", data.channelInfo.channelId)
                    addProperty("order_id", data.contextInfo.bizData.foodBizData?.optString("order_id"))
                })
        }
        // Drivers see the caller's username as the title; other users see the driver label as the
        // title and the buyer-name line underneath.
        if (Utils.isDriver()) {
            mDataBinding.driverNameText.visibility = View.GONE
            mDataBinding.callerNameText.text = data.contextInfo.username
        } else {
            mDataBinding.driverNameText.visibility = View.VISIBLE
            mDataBinding.driverNameText.text =
                context.getString(StringIds.call_buyer_name, data.contextInfo.username)
            mDataBinding.callerNameText.text =
                context.getString(StringIds.inappcall_label_driver)
        }
    }

    private fun getLayoutParams(layoutParams: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // With 12dp on each side, a 1080px screen at density 3 gives 1080 - 36 * 2 = 1008px wide,
        // the same value as the companion width.
        val containerMargin = DisplayUtils.dp(AppContextHolder.context, 12) * 2
        val containerWidth = (DisplayUtils.screenWidth(AppContextHolder.context) - containerMargin)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = containerWidth
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        return layoutParams
    }

    private var data: CallInfo? = null

    private var mIsShowing = false

    /**
     * Clearing data before the showing check means onClick reports null channel_id and order_id
     * after dismiss, even if the view was never shown.
     */
    fun dismiss() {
        data = null
        if (mIsShowing) {
            try {
                // removeView can throw if the window already dropped the view; the exception is
                // logged and mIsShowing is still reset so the state matches the window.
                mWindowManager?.removeView(mDataBinding.cardView)
            } catch (e: Exception) {
                LogManager.error(TAG) { "removeView error" }
            }
            mIsShowing = false
        }
    }

    override fun onClick() {
        FloatingWindowManager.hideInAppCallFloatBar()
        CallActivity.launch(AppContextHolder.context)
        EventReporter.tracker?.report(
            "dynamic_page_type",
            "voice_in_app_notification",
            "click",
            "noti_area",
            JsonObject().apply {
                addProperty("channel_id", data?.channelInfo?.channelId)
                addProperty("order_id", data?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
            })
    }

    override fun onScrollUp() {
        // Without overlay permission the swipe is ignored, so the card stays visible instead of
        // being swapped for a call bubble that could not be drawn.
        if (Utils.canDrawOverlay()) {
            FloatingWindowManager.run {
                hideInAppCallFloatBar()
                showCallBubble()
            }
        }
    }

    fun show(info: CallInfo) : Boolean {
        bindData(info)
        // show() always rebinds data first, even when the card is already on screen, so a second
        // call with new CallInfo updates the visible card and returns false without adding the
        // view twice.
        if (!mIsShowing && Utils.canDrawOverlay()) {
            try {
                mWindowManager?.addView(mDataBinding.cardView, mLayoutParams)
                // The flag is set only after addView succeeds; if addView throws, mIsShowing stays
                // false so a later show() can retry and dismiss() will not try to remove a view
                // that was never attached.
                mIsShowing = true
                // the fourth report argument keeps its default value
                EventReporter.tracker?.report(
                    "dynamic_page_type",
                    "voice_in_app_notification",
                    "impression",
                    parameters = JsonObject().apply {
                        addProperty("channel_id", data?.channelInfo?.channelId)
                        addProperty("order_id", data?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
                    })
                return true
            } catch (e: Exception) {
                LogManager.error(TAG) { "addView error" }
                return false
            }
        }
        return false
    }

    private fun getDefaultFloatingWindowAvatar(): Int {
        // The default avatar shows the other party: a driver gets the buyer image, and everyone
        // else gets the driver image.
        return if (Utils.isDriver()) {
            DrawableIds.floatbar_default_avatar_buyer
        } else {
            DrawableIds.floatbar_default_avatar_driver
        }
    }

}
