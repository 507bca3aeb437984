/*
 * Decodes a user-list reply from the first len bytes and records its request id on the processor.
 * It then dispatches the reply with its errcode and an empty message to the waiting request. A
 * non-OK errcode is logged only after dispatch. getCommandType binds this processor to the
 * get-user-info command.
 */
package foody.vn.deliverynow.login.processor

import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ResponseUserList
import processors.BaseProcessor

class GetUserInfoProcessor : BaseProcessor() {
    override fun onProcess(bytes: ByteArray, len: Int) {
        val obj = CoreServer.wire.parseFrom(bytes, 0, len,
                ResponseUserList::class.java)
        requestId = obj.requestid
        RequestProcessorHelper.dispatchResponse(obj.requestid, obj, { it.errcode }, { "" })
        if (obj.errcode != Errcode.OK.value) {
            LogManager.info(LOG_TAG) {
                "GetUserInfoProcessor ${obj.errcode}"
            }
        }
    }

    override fun getCommandType(): Int {
        return Command.CMD_GET_USER_INFO.value
    }

    companion object {
        private const val LOG_TAG = "[ShopeeLogin]GetUserInfoProcessor"
    }
}
