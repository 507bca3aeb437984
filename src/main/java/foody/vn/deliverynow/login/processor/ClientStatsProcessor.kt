/*
 * Decodes client-stats replies and passes them to whoever waits on the matching request id. parse
 * decodes the bytes with the wire codec and logs a non-OK errcode together with its debug message.
 * It then pairs the response with its request id. onProcess dispatches that response with
 * extractors for errcode and debug_msg. getCommandType and getServiceId identify which command and
 * service this processor handles.
 */
package foody.vn.deliverynow.login.processor

import android.util.Pair
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.app.network.processors.extended.ResponseProcessor
import com.dalveren.protocol.action.ClientStatsResponse
import com.dalveren.protocol.action.CommandExt
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ServerID

class ClientStatsProcessor : ResponseProcessor<ClientStatsResponse>() {
    override fun parse(data: ByteArray?): Pair<String, ClientStatsResponse> {
        // A null array is parsed with length zero.
        val resp = CoreServer.wire.parseFrom(data, 0, data?.size
                ?: 0, ClientStatsResponse::class.java)
        if (resp.errcode != Errcode.OK.value) {
            LogManager.info(LOG_TAG) {
                "ClientStatsProcessor ${resp.errcode} ${resp.debug_msg}"
            }
        }
        return Pair(resp.requestid, resp)
    }

    override fun onProcess(requestId: String, data: ClientStatsResponse?) {
        // If data is null, a null request id and null response are dispatched.
        RequestProcessorHelper.dispatchResponse(data?.requestid, data, { it.errcode }, { it.debug_msg })
    }

    override fun getCommandType(): Int {
        return CommandExt.CMD_CLIENT_STATS.value
    }

    override fun getServiceId(): Int {
        return ServerID.CORE_SERVER_EXT.value
    }

    companion object {
        private const val LOG_TAG = "[ShopeeLogin]ClientStatsProcessor"
    }
}
