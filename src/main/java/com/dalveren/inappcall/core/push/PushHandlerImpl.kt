/*
 * Turns call-related push notifications into VoIP call actions. An incoming-call push becomes a
 * CallInfo. The caller is marked as initializing, then a coroutine checks whether the SDK is ready
 * for the call's bizId. If not, the call ends with the failure reason; if so, the call is received
 * on the main dispatcher. A missed-call push ends the current call only when its channel ID
 * matches the active call's channel.
 */
package com.dalveren.inappcall.core.push

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.IPushHandler
import com.dalveren.inappcall.PushSource
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.core.youme.YouMeSDKCheckResult
import com.dalveren.inappcall.core.youme.isFailed
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.model.pn.IncomingVoiceCallPN
import com.dalveren.inappcall.model.pn.MissedVoiceCallPN
import com.dalveren.inappcall.utils.Utils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PushHandlerImpl : IPushHandler, CallModule {

    companion object {
        private const val TAG = "InAppCall[PushHandler]"
    }

    private fun handleIncomingCall(callInfo: CallInfo) {
        // Set synchronously, before the readiness check is launched, so the caller is already
        // initializing while the asynchronous check runs.
        voipCaller.setInitializing()
        callScope.launch {
            val result = youmeSdk.isReadyForCall(callInfo.contextInfo.bizId)
            if (result.isFailed) {
                LogManager.warn(TAG) { "receiveInAppCall: youme sdk not ready for take incoming call " }
                // The cast holds because isFailed was true, and the failure's reason becomes the
                // call's end reason.
                voipCaller.endCall((result as YouMeSDKCheckResult.Failed).reason)
            } else {
                // Accepting the call must happen on the main dispatcher
                withContext(AppDispatchers.main()) {
                    voipCaller.receiveCall(callInfo)
                }
            }

        }
    }

    private fun handleMissedCall(pushedEntity: MissedVoiceCallPN) {
        val channelID = pushedEntity.channelID
        // A missed-call push for another channel leaves the current call untouched.
        if (channelID == voipCaller.callInfo?.channelInfo?.channelId) {
            voipCaller.endCall(EndReason.REMOTE_ABORT)
            LogManager.warn(TAG) { "handleMissedCall() >>> remote abort" }
        }
        // Runs whether or not the channel matched.
        Utils.sendMissedCallPN(pushedEntity)
    }

    override fun onReceiveMissedCall(pushEntity: MissedVoiceCallPN) {
        LogManager.warn(TAG) { "onReceiveMissedCall() >>> $pushEntity" }
        handleMissedCall(pushEntity)
    }

    override fun onReceivedIncomingCall(pushEntity: IncomingVoiceCallPN, pushSource: PushSource) {
        LogManager.warn(TAG) { "onReceivedIncomingCall() >>> $pushEntity"  }
        val callInfo = pushEntity.mapToCallInfo(pushSource)
        handleIncomingCall(callInfo)
    }
}
