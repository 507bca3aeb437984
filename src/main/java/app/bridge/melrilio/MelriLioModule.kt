package app.bridge.melrilio

import android.content.Context
import app.module2.MelriLioCallback
import app.webbridge.BridgeModule
import com.dalveren.sz.livechat.addon.melrilio.proto.MelriLioData
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest
import webbridge.JsonHelper

class MelriLioModule(
    mContext: Context,
    private val mProvider: MelriLioCallback
) :
    BridgeModule<MelriLioRequest, StatusResponse>(
        mContext,
        MelriLioRequest::class.java,
        StatusResponse::class.java
    ) {
        override fun getModuleName(): String {
            return "melriLio"
        }
    /**
     * Resolves with status 1 only after the provider has accepted the parsed data; a null request
     * or any exception ends in onMelriLioData(null, 0) and status 0.
     */
    override fun onBridgeCalled(request: MelriLioRequest?) {
        if (request != null) {
            try {
                // A request without data still counts as success, passing null data together with
                // the request's count.
                val melriLioData = if (request.data != null) JsonHelper.parser.fromJson(request.data, MelriLioData::class.java) else null
                mProvider.onMelriLioData(melriLioData, request.count)
                webPromise?.resolve(StatusResponse(1))
                return
            } catch (e: Exception) {
                // The error is reported first, then the code falls through to the failure path, so
                // the provider also receives onMelriLioData(null, 0).
                mProvider.onError(e)
            }
        }
        mProvider.onMelriLioData(null, 0)
        webPromise?.resolve(StatusResponse(0))
    }
}
