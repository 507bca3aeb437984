/*
 * Decodes token-login responses from the extended core server and sends them back to the waiting
 * request. parse turns the raw bytes into a ResponseTokenLogin paired with its request id, and
 * onProcess then passes that object to the shared dispatcher.
 */
package foody.vn.deliverynow.login.processor

import android.util.Pair
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.processors.extended.RequestProcessorHelper
import com.dalveren.app.network.processors.extended.ResponseProcessor
import com.dalveren.protocol.action.CommandExt
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ResponseTokenLogin
import com.dalveren.protocol.action.ServerID
import java.io.IOException

class TokenLoginProcessor : ResponseProcessor<ResponseTokenLogin>() {

	@Throws(IOException::class)
	override fun parse(data: ByteArray?): Pair<String, ResponseTokenLogin> {
		// get response
		val response = CoreServer.getWire()
			.parseFrom(data, 0, data?.size ?: 0, ResponseTokenLogin::class.java)
		// check err code
		if (response.errcode == null || response.errcode != Errcode.OK.value) {
			// A missing or non-OK error code is only logged here, and the response is still
			// returned, so the error reaches the caller through dispatch.
			LogManager.info(TAG) { "TokenLoginProcessor ${response.errcode} ${response.debug_msg}" }
		}
		return Pair(response.requestid, response)
	}

	/**
	 * The command value and the service id returned below together identify the token-login
	 * response this processor handles.
	 */
	override fun getCommandType(): Int {
		return CommandExt.CMD_TOKEN_LOGIN.value
	}

	override fun getServiceId(): Int {
		return ServerID.CORE_SERVER_EXT.value
	}

	override fun onProcess(requestId: String, data: ResponseTokenLogin?) {
		// The request id is read from the decoded payload, not from the requestId argument, and
		// the error message uses err_message, or debug_msg when err_message is null.
		RequestProcessorHelper.dispatchResponse(
			data?.requestid,
			data,
			{ it.errcode },
			{ it.err_message ?: it.debug_msg }
		)
	}

	companion object {
		private const val TAG = "[ShopeeLogin]TokenLoginProcessor"
	}

}
