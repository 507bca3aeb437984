/*
 * Sends call analytics through a tracker that is set from outside and turns call states and end
 * reasons into report strings. Both report methods do nothing until tracker is set. They build a
 * Gson JsonObject and send it as a click on the dynamic page type. The constants are numeric codes
 * meant for reportSdk, which only writes them to the warning log.
 */
package com.dalveren.inappcall

import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.core.CallManager
import com.dalveren.inappcall.core.calllstate.VoipState
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.CallType
import com.dalveren.inappcall.model.ContextInfo
import com.dalveren.inappcall.model.EndReason

object EventReporter {

    private const val TAG = "EventReporter"

    /**
     * Stays null until assigned; until then reportCallStart and reportCallEndReason return without
     * sending anything.
     */
    var tracker: IDataTracker? = null

    // in unit of ms
    private var initCallMs: Long = -1

    /**
     * Only logs the code and duration at warn level; nothing goes to the tracker.
     */
    fun reportSdk(code: Int, duration: Long = 0L) {
        LogManager.warn(TAG) { "reportSdk() >>> $code, $duration" }
    }

    /**
     * Gives the state label used in reports. CONNECTING depends on the side: Caller gets
     * "calling", while any other call type, including null, gets "ringing".
     */
    fun VoipState.mapToTrackerState(callType: CallType?): String {
        return when (this) {
            VoipState.INITIALIZING -> "waiting"
            VoipState.RINGING -> "ringing"
            VoipState.DIALING -> "calling"
            VoipState.CONNECTING -> if (callType == CallType.Caller) "calling" else "ringing"
            VoipState.CONNECTED -> "on the line"
            VoipState.DISCONNECTED, VoipState.RELEASED -> "end"
        }
    }

    /**
     * Gives a readable text for the listed reasons and null for every other reason.
     * reportCallEndReason sends reportCode, not this text.
     */
    fun EndReason.mapToFailedReason(): String? {
        return when (this) {
            EndReason.INCOMING_CALL_JOIN_FAL -> {
                "incoming join channel fail"
            }

            EndReason.OUTGOING_CALL_JOIN_FAL -> {
                "outgoing join channel fail"
            }

            EndReason.LOCAL_DECLINE -> {
                "local decline the call"
            }

            EndReason.REMOTE_DECLINE -> {
                "remote decline the call"
            }

            EndReason.LOCAL_ABORT -> {
                "local canceled"
            }

            EndReason.REMOTE_BUSY -> {
                "line busy"
            }

            EndReason.REMOTE_NO_ANSWER -> {
                "no answer"
            }

            EndReason.REAL_CALL_CONNECTED -> {
                "interrupt by real call"
            }

            EndReason.FORCE_END -> {
                "force end"
            }

            EndReason.NETWORK_DISCONNECTED -> {
                "poor network"
            }

            EndReason.MISS_PERMISSION -> {
                "missing permission"
            }

            EndReason.YOUME_SDK_ERROR -> {
                "youme sdk error"
            }

            EndReason.YOUME_CONFIG_INVALID -> {
                "youme config unavailable"
            }

            else -> null
        }
    }

    const val CODE_RECEIVE_CALL_IN_OTHER_CALL = 202

    const val CODE_SDK_JOIN_CHANNEL_TIMEOUT = 408
    const val CODE_SDK_JOIN_CHANNEL_FAIL = 407
    const val CODE_SDK_JOIN_CHANNEL_SUCCESS = 406
    const val CODE_SDK_INIT_API_TIMEOUT = 405
    const val CODE_SDK_INIT_API_FAIL = 404
    const val CODE_SDK_INIT_API_SUCCESS = 403
    const val CODE_SDK_INIT_MGR_FAIL = 402
    const val CODE_SDK_INIT_MGR_SUCCESS = 401
    const val CODE_RECEIVE_CALL_SDK_NOT_READY = 201

    /**
     * Timestamps come from CallManager, not the system clock.
     */
    private fun currentMs(): Long {
        return CallManager.currentTimestamp
    }

    /**
     * The order id is read from foodBizData under the same key it is reported with. If the
     * context, biz data or key is missing, Gson stores the property as JsonNull instead of leaving
     * it out.
     */
    fun reportCallStart(contextInfo: ContextInfo?) {
        val callTab = tracker ?: return
        val state = JsonObject().apply {
            addProperty(DATA_K_ORDER_ID, contextInfo?.bizData?.foodBizData?.optString(DATA_K_ORDER_ID))
        }
        callTab.report(
            PAGE_TYPE_DYNAMIC_PAGE,
            operation = OPERATION_CLICK,
            target = TARGET_MAKING_CALL,
            parameters = state
        )
    }

    /**
     * Any null link in the callInfo chain, or a null reason, is stored as JsonNull, so the report
     * still goes out with all four keys.
     */
    fun reportCallEndReason(failedReason: EndReason?, callInfo: CallInfo?) {
        val callTab = tracker ?: return
        val state = JsonObject().apply {
            val r = failedReason?.reportCode
            addProperty(DATA_K_FAILED_REASON, r)
            val angelOfView = callInfo?.callType?.stringValue
            addProperty(DATA_K_ANGLE_OF_VIEW, angelOfView)

            val orderNumber = callInfo?.contextInfo?.bizData?.foodBizData?.optString(DATA_K_ORDER_ID)
            addProperty(DATA_K_ORDER_ID, orderNumber)

            val channelID = callInfo?.channelInfo?.channelId
            addProperty(DATA_K_CHANNEL_ID, channelID)
        }
        callTab.report(
            PAGE_TYPE_DYNAMIC_PAGE,
            operation = OPERATION_CLICK,
            target = TARGET_CALL_END,
            parameters = state
        )
    }
}
