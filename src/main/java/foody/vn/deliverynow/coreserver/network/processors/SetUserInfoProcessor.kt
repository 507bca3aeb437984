/*
 * Handles the common reply to a set-user-info request the same way as device registration: it
 * decodes the reply, passes the request id to base tracking, and logs error details when errcode
 * is null or not OK.
 */
package foody.vn.deliverynow.coreserver.network.processors

import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ResponseCommon
import processor.BaseProcessor

class SetUserInfoProcessor : BaseProcessor() {
    companion object {
        private const val TAG = "[FCM]SetUserInfoProcessor"
    }

    override fun onProcess(bytes: ByteArray, len: Int) {
        val res: ResponseCommon = CoreServer.wire.parseFrom(
            bytes, 0, len, ResponseCommon::class.java
        )
        trackRequestId(res.requestid)
        LogManager.debug(TAG) { "onProcess: requestId:${res.requestid} ${res.errcode}" }
        if (res.errcode == null || res.errcode != Errcode.OK.value) {
            LogManager.info(TAG) { "onProcess: errorCode ${res.errcode} requestId:${res.requestid} errorMessage:${res.err_message}" }
            LogManager.debug(TAG) { "onProcess: requestId:${res.requestid} ${res.debug_msg}" }
        }
    }

    override fun getCommand(): Int {
        return Command.CMD_SET_USER_INFO.value
    }

    /**
     * This override has an empty body, so the processor adds nothing of its own when the base
     * class calls this hook for a request id.
     */
    override fun onTrackRequestId(requestId: String) {
    }
}
