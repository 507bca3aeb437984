/*
 * Decides whether an outgoing in-app voice call may start, and then starts it or shows why it
 * cannot. `makeCall` is the entry point: it rejects overlapping attempts, hands off to an existing
 * call, and checks SDK initialisation, the contact data and the network before delegating to
 * `makeInAppCall`. `makeInAppCall` runs the server condition check and the SDK readiness check,
 * reports failures, and starts the call on the main thread. `initYoumeSDK` must have run before
 * `makeCall`, or it shows the failure dialog. `registerListener` and `unInitYoumeSDK` attach and
 * tear down the phone-state and telecom hooks around that lifecycle.
 */
package com.dalveren.inappcall.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.bff.ChatBffServerImpl
import com.dalveren.inappcall.core.bff.dto.CallUnavailableReason
import com.dalveren.inappcall.core.youme.YouMeSDKCheckResult
import com.dalveren.inappcall.core.youme.isFailed
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.ContextInfo
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.ui.callpage.CallActivity
import com.dalveren.inappcall.utils.DialogManager
import com.dalveren.inappcall.utils.Utils
import core.AppContextHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.call.res.StringIds

object CallManager : CallModule {
    private const val TAG = "InAppCall[CallManager]"

    /**
     * Volatile so that a write made after a suspending call resumes on another thread is seen by
     * the next `makeCall`, whatever thread that runs on.
     */
    @Volatile
    private var isMakingCall = false

    private val appCtx: Context
        get() = AppContextHolder.context

    /**
     * Wi-Fi counts as good without a signal check. On API 28+ with a connection, the cellular
     * level decides: level 1 (POOR) gives false, level 2 gives true. If `signalStrength` is null,
     * it falls back to plain connectivity.
     */
    private fun isNetworkOk(): Boolean {
        if (Utils.isConnectedWifi(appCtx)) {
            LogManager.warn(tag = TAG) { "isNetworkOk: isWifiConnected true" }
            return true
        }
        val connected = Utils.isConnected(appCtx)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && connected) {
            val tm = appCtx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            tm.signalStrength?.let { ss ->
                val poor = ss.level <= SignalStrength.SIGNAL_STRENGTH_POOR
                LogManager.warn(tag = TAG) { "isNetworkOk: poorSignal $poor" }
                return !poor
            }
        }
        LogManager.warn(tag = TAG) { "isNetworkOk: isConnected $connected" }
        return connected
    }

    /**
     * A live but weak connection gets the poor-network dialog with the contact's phone numbers. No
     * connection at all gets the no-connection dialog and a false result.
     */
    private fun showPoorNetworkDialog(activity: Activity, callInfo: ContextInfo): Boolean {
        if (Utils.isConnected(AppContextHolder.context)) {
            DialogManager.showPoorNetworkDialog(activity, callInfo.phoneNumbers)
            return true
        }
        DialogManager.showNoConnectingDialog(activity)
        return false
    }

    /**
     * Idempotent: repeated calls do nothing once the manager reports itself initialised.
     */
    fun initYoumeSDK() {
        if (!youmeSdk.isMgrInitialized) {
            LogManager.warn(tag = TAG) { "initYoumeSDK()" }
            youmeSdk.initMgr()
        }
    }

    /**
     * Returns 0 when another attempt is in progress and 1 after showing a failure dialog or
     * reopening the call screen. Returns 2 when the user or network is unavailable, and otherwise
     * whatever `makeInAppCall` returns.
     */
    suspend fun makeCall(activity: AppCompatActivity, contextInfo: ContextInfo): Int {
        if (isMakingCall) {
            LogManager.warn(tag = TAG) { "makeCall: isMakingCall true, ignore" }
            return 0
        }
        // Runs for every attempt that passes the overlap guard, before any of the checks below.
        voipCaller.setInitializing()

        isMakingCall = true
        val callResult = try { if (
            Utils.isInRealCall() ||
            voipCaller.inOrderInOtherVoIPCall(contextInfo)
        ) {
            // The toast is posted to the main dispatcher and not awaited, so the result 2 is
            // returned without waiting for it.
            callScope.launch(kotlinx.coroutines.Dispatchers.Main.immediate) {
                Toast.makeText(
                    activity,
                    StringIds.in_another_call,
                    Toast.LENGTH_SHORT
                ).show()
            }

            2
        } else if (voipCaller.isInVoIPCall()) {
            CallActivity.launch(activity)
            1
        } else {
            if (!youmeSdk.isMgrInitialized) {
                DialogManager.showDefaultFailedDialog(activity, contextInfo.phoneNumbers)
                1
            } else if (contextInfo.isInvalid()) {
                DialogManager.showDefaultFailedDialog(activity, contextInfo.phoneNumbers)
                1
            } else if (!isNetworkOk()) {
                // A start event is reported before the end reason, so the network failure is
                // recorded as a started and ended call.
                EventReporter.reportCallStart(contextInfo)
                EventReporter.reportCallEndReason(
                    EndReason.NETWORK_DISCONNECTED,
                    CallInfo(contextInfo = contextInfo)
                )
                showPoorNetworkDialog(activity, contextInfo)
                2
            } else {
                makeInAppCall(activity, contextInfo)
            }
        } } finally {
            // Cleared on every exit, including when a branch above throws or is cancelled.
            isMakingCall = false
        }

        return callResult
    }

    /**
     * `activity` may be null: the failure dialog is then skipped, but 1 is still returned.
     */
    suspend fun makeInAppCall(activity: Activity?, contextInfo: ContextInfo): Int {
        EventReporter.reportCallStart(contextInfo)
        val response = basicServer.conditionCheck(contextInfo)
        val channelInfo = response.channel

        var checkOK = true

        // A failed condition check always reports a tracking event and an end reason. Busy callers
        // or receivers then return 2 with a toast; any other failure falls through to the dialog
        // with `checkOK` false.
        if (response.result.not()) {
            LogManager.warn(tag = TAG) { "conditionCheck() >>> failed: ${response.failReason}" }
            EventReporter.tracker?.run {
                val extraData = JsonObject().apply {
                    addProperty("end_reason", response.failReason?.serializeToJson())
                    addProperty("order_id", contextInfo.bizData.foodBizData?.optString("order_id"))
                }
                report(pageType = "foody_voice_call_page",
                    pageSection = "condition_fail",
                    operation = "impression",
                    parameters = extraData)
            }

            when {
                // Failures reported by the "start_call" API are recorded as a missing channel id
                // rather than a generic condition failure.
                response.failReason?.api == "start_call" -> {
                    EventReporter.reportCallEndReason(
                        EndReason.FAILED_GET_CHANNEL_ID,
                        CallInfo(contextInfo = contextInfo)
                    )
                }

                else -> {
                    EventReporter.reportCallEndReason(
                        EndReason.CONDITION_CHECK_FAILED,
                        CallInfo(contextInfo = contextInfo)
                    )
                }
            }

            val unAvailableReason = response.failReason?.data?.inAppCallUnAvailableReason

            if (unAvailableReason == CallUnavailableReason.RECEIVER_IS_ON_CALL.value ||
                unAvailableReason == CallUnavailableReason.RECEIVE_IS_HOSTING_LIVE_VIDEO.value
            ) {
                // The busy toast is suppressed once `checkIfFailedTooManyTimes` returns true for
                // REMOTE_BUSY, but 2 is returned either way.
                if (!voipCaller.checkIfFailedTooManyTimes(
                        EndReason.REMOTE_BUSY,
                        CallInfo(channelInfo = channelInfo, contextInfo = contextInfo)
                    )
                ) {
                    LogManager.debug(TAG) { "conditionCheck() >>> line busy. show toast" }
                    // Toasts must be shown from the main thread, hence the dispatcher switch
                    // inside this suspend function.
                    withContext(AppDispatchers.main()) {
                        Toast.makeText(
                            AppContextHolder.context,
                            StringIds.line_busy_toast,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return 2
            }

            if (unAvailableReason == CallUnavailableReason.CALLER_IS_ON_CALL.value) {
                withContext(AppDispatchers.main()) {
                    Toast.makeText(
                        AppContextHolder.context,
                        StringIds.in_another_call,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return 2
            }
            checkOK = false
        }

        // SDK readiness is only checked when the server condition passed, so a failure is reported
        // once.
        if (checkOK) {
            val result =
                youmeSdk.isReadyForCall(contextInfo.bizId)
            if (result.isFailed) {
                LogManager.warn(tag = TAG) { "makeInAppCall: skd not ready for call" }
                EventReporter.tracker?.run {
                    val extraData = JsonObject().apply {
                        addProperty(
                            "end_reason",
                            with(EventReporter) { (result as YouMeSDKCheckResult.Failed).reason.mapToFailedReason() }
                        )
                        addProperty("order_id", contextInfo.bizData.foodBizData?.optString("order_id"))
                    }
                    report(pageType = "foody_voice_call_page",
                        pageSection = "condition_fail",
                        operation = "impression",
                        parameters = extraData
                    )
                }
                EventReporter.reportCallEndReason((result as YouMeSDKCheckResult.Failed).reason,
                    CallInfo(contextInfo = contextInfo))
                checkOK = false
            }
        }

        // Either start the call or show the failure dialog on the main thread
        return withContext(AppDispatchers.main()) {
            if (checkOK) {
                voipCaller.makeCall(CallInfo(channelInfo = channelInfo, contextInfo = contextInfo))
            } else {
                if (activity != null)
                    DialogManager.showDefaultFailedDialog(activity, contextInfo.phoneNumbers)
                1
            }
        }
    }

    /**
     * The call-state listener needs READ_PHONE_STATE and is skipped without it, but the telecom
     * handler is registered regardless.
     */
    fun registerListener() {
        if (Utils.hasPermission(
                AppContextHolder.context,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            voipCaller.registerCallStateListener()
        } else {
            LogManager.info(tag = TAG) {
                "missing PHONE_STATE permission"
            }
        }
        telecomHandler.register()
    }

    fun unInitYoumeSDK() {
        if (youmeSdk.isMgrInitialized) {
            LogManager.warn(tag = TAG) { "unInitYoumeSDK()" }
            // Teardown runs asynchronously on the main dispatcher in this order: telecom
            // unregister, forced end of any call, then SDK uninit.
            callScope.launch(AppDispatchers.main()) {
                telecomHandler.unregister()
                voipCaller.endCall(EndReason.FORCE_END)
                youmeSdk.uninitMgr()
            }
        }
        // The cached config is reset synchronously and even when the SDK was never initialised, so
        // this may run before the launched teardown.
        ChatBffServerImpl
            .cachedConfig = "{}"
        LogManager.warn(tag = TAG) { "clear YoumeConfig" }
    }

    /**
     * Read from the bridge on each access; nothing is cached.
     */
    val driverId: String
        get() = InAppCallContext.bridge.currentUserId()
}
