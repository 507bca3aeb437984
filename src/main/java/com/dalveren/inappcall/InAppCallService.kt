/*
 * Puts ICallService into effect by handing work to CallManager, InAppCallContext and
 * FloatingViewManager. init must run first, because it stores the bridge, sets up the floating
 * view and registers CallManager listeners. makeCall starts the YouME SDK, then turns the request
 * into a ContextInfo for CallManager.
 */
package com.dalveren.inappcall

import androidx.appcompat.app.AppCompatActivity
import com.dalveren.android.spear.SpearImpl
import com.dalveren.inappcall.core.CallManager
import com.dalveren.inappcall.core.InAppCallContext
import com.dalveren.inappcall.core.bff.MallApiHeaderInterceptor
import com.dalveren.inappcall.model.ContextInfo
import com.dalveren.inappcall.model.InAppCallRequest
import com.dalveren.inappcall.ui.callfloatingbar.base.FloatingViewManager
import com.dalveren.inappcall.utils.Utils
import okhttp3.Interceptor

@SpearImpl
class InAppCallService : ICallService {
    /**
     * The bridge is stored before the floating view and listeners are set up, so those later steps
     * run with the context already initialised.
     */
    override fun init(callBridge: ICallBridge) {
        InAppCallContext.init(callBridge)
        FloatingViewManager.init()
        CallManager.registerListener()
    }

    /**
     * initYoumeSDK runs on every call, so makeCall also works when initYouME was never called.
     */
    override suspend fun makeCall(request: InAppCallRequest, activity: AppCompatActivity): Int {
        CallManager.initYoumeSDK()
        return CallManager.makeCall(activity, request.run {
            ContextInfo(
                callBizID,
                receiverUserData.userID,
                receiverUserData.username,
                Utils.run { receiverUserData.userAvatarID.tryCorrectAvatarUrl() },
                callAlternativeData,
                bizData
            )
        })
    }

    override fun csrfInterceptor(): Interceptor {
        return MallApiHeaderInterceptor()
    }

    override fun initYouME() {
        CallManager.initYoumeSDK()
    }

    override fun pushHandler(): IPushHandler {
        return InAppCallContext.pushHandler
    }

    override fun unInitYouME() {
        CallManager.unInitYoumeSDK()
    }
}
