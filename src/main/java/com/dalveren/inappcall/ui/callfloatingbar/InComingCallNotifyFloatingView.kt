/*
 * Shows an incoming-call notification bar inside the app. initView inflates the binding and sets
 * mView, and it must run before bindData because mDataBinding is lateinit. bindData then fills in
 * the avatar, names and button handlers from a CallInfo and keeps that CallInfo in mData for event
 * reports. Both buttons remove the bar first: accept joins the call, or opens the call page when
 * microphone permission is missing, and decline ends the call. The call is reached through
 * voipCaller from CallModule, and the labels shown depend on Utils.isDriver().
 */
package com.dalveren.inappcall.ui.callfloatingbar

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.ui.callfloatingbar.base.BaseFloatingView
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewManager
import com.dalveren.inappcall.ui.callpage.CallActivity
import com.dalveren.inappcall.utils.Utils
import app.call.res.DrawableIds
import app.call.res.StringIds
import call.ui.IncomingCallNotifyBinding
import core.AppContextHolder

class InComingCallNotifyFloatingView(private val context: Context) : BaseFloatingView<CallInfo>(),
    CallModule {

    /**
     * Set only by bindData. Until then the impression and click reports add null channel and order
     * ids.
     */
    private var mData: CallInfo? = null

    private lateinit var mDataBinding: IncomingCallNotifyBinding

    companion object {
        private const val TAG = "ChatMsgNotifyFloatingView"
    }

    override fun reportImpression() {
        EventReporter.tracker?.report(
            "dynamic_page_type",
            "voice_in_app_notification",
            "impression",
            parameters = JsonObject().apply {
                addProperty("channel_id", mData?.channelInfo?.channelId)
                addProperty(
                    "order_id",
                    mData?.contextInfo?.bizData?.foodBizData?.let {
                        it.optString("order_id")
                    }
                )
            }
        )
    }

    override fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated with no parent, so the root gets its layout params from the
        // inherited layoutParams below rather than from a container.
        mDataBinding = IncomingCallNotifyBinding.inflate(layoutInflater, null, false)
        mView = mDataBinding.root
        mView?.layoutParams = layoutParams
    }

    override fun bindData(data: CallInfo?) {
        // A null CallInfo leaves the view, the handlers and mData unchanged.
        data ?: return
        val avatarUrl = data.contextInfo.userAvatarID
        this.mData = data
        // A blank avatar id loads the default drawable directly; a non-blank id falls back to that
        // drawable on load error. Both paths crop the image to a circle.
        if (avatarUrl.isNotBlank()) {
            Glide.with(mDataBinding.avatarImage)
                .load(avatarUrl)
                .circleCrop().error(getDefaultFloatingWindowAvatar())
                .into(mDataBinding.avatarImage)
        } else {
            Glide.with(mDataBinding.avatarImage)
                .load(getDefaultFloatingWindowAvatar())
                .circleCrop().into(mDataBinding.avatarImage)
        }
        mDataBinding.acceptButton.setOnClickListener {
            FloatingViewManager.removeView()
            // Without RECORD_AUDIO the call is not accepted here. The call page opens with the
            // extra argument 1, and the early return means no accept click is reported.
            if (Utils.hasPermission(AppContextHolder.getContext(), Manifest.permission.RECORD_AUDIO).not()) {
                LogManager.warn(TAG) { "accept() >>> missing permission, open call page" }
                CallActivity.launch(context, 1)
                return@setOnClickListener
            } else {
                // This uses the CallInfo captured by this bindData call, not mData, to accept the
                // call.
                voipCaller.acceptCall(data.channelInfo, data.contextInfo.bizId)
                CallActivity.launch(context)
            }
            // Reached only on the path where permission is granted and the call was accepted.
            EventReporter.tracker?.report(
                "dynamic_page_type",
                "voice_in_app_notification",
                "click",
                "accept",
                JsonObject().apply {
                    addProperty("channel_id", mData?.channelInfo?.channelId)
                    addProperty(
                        "order_id",
                        mData?.contextInfo?.bizData?.foodBizData?.let {
                            it.optString("order_id")
                        }
                    )
                }
            )
        }
        mDataBinding.declineButton.setOnClickListener {
            FloatingViewManager.removeView()
            // Decline does not open the call page; it only ends the call with LOCAL_DECLINE and
            // then reports the click.
            voipCaller.endCall(EndReason.LOCAL_DECLINE)
            EventReporter.tracker?.report(
                "dynamic_page_type",
                "voice_in_app_notification",
                "click",
                "decline",
                JsonObject().apply {
                    addProperty("channel_id", mData?.channelInfo?.channelId)
                    addProperty(
                        "order_id",
                        mData?.contextInfo?.bizData?.foodBizData?.let {
                            it.optString("order_id")
                        }
                    )
                }
            )
        }
        // On the driver side the username goes straight into callerNameText and driverNameText is
        // hidden. Otherwise the username is formatted into call_buyer_name in driverNameText, and
        // callerNameText shows the inappcall_label_driver string.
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

    private fun getDefaultFloatingWindowAvatar(): Int {
        // Driver side gets the buyer default avatar, and the other side gets the driver one.
        return if(Utils.isDriver()) DrawableIds.floatbar_default_avatar_buyer
        else DrawableIds.floatbar_default_avatar_driver
    }
}
