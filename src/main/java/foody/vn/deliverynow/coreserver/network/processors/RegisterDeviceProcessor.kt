/*
 * Decodes the server's common reply to a device-registration request, passes its request id to the
 * base processor's tracking, and logs the outcome. When the reply is not OK, it also logs the
 * error message and the debug text.
 */
package foody.vn.deliverynow.coreserver.network.processors

import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ResponseCommon
import processor.BaseProcessor

class RegisterDeviceProcessor : BaseProcessor() {

    companion object {
        private const val TAG = "[FCM]RegisterDeviceProcessor"
    }

    override fun onProcess(bytes: ByteArray, len: Int) {
        val res: ResponseCommon = CoreServer.wire.parseFrom(
            bytes, 0, len, ResponseCommon::class.java
        )
        trackRequestId(res.requestid)
        LogManager.debug(TAG) { "onProcess: requestId:${res.requestid} ${res.errcode}" }
        // A missing errcode counts as a failure, the same as any non-OK code.
        if (res.errcode == null || res.errcode != Errcode.OK.value) {
            LogManager.info(TAG) { "onProcess: errorCode ${res.errcode} requestId:${res.requestid} errorMessage:${res.err_message}" }
            LogManager.debug(TAG) { "onProcess: requestId:${res.requestid} ${res.debug_msg}" }
        }
    }

    /**
     * This command code pairs the processor with register-device replies.
     */
    override fun getCommand(): Int {
        return Command.CMD_REGISTER_DEVICE.value
    }

}
