package pushreport

import app.request.BaseRequest
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.SetUserInfo
import okio.ByteString
import packet.ProtoPacket

/**
 * Reports the logged-in user's push token with the device's client details to the core server
 * (CMD_SET_USER_INFO); the answer goes to SetUserInfoProcessor. Null byte arrays are left unset.
 */
class SelectionHost : BaseRequest() {

    private var message: SetUserInfo? = null

    fun reportToken(
        sessionId: String?,
        language: String,
        deviceId: ByteArray?,
        deviceAgent: ByteArray,
        optionalValue: Boolean,
        signature: ByteArray?,
        pushToken: String,
        pushType: String,
        country: String
    ) {
        message = SetUserInfo.Builder()
            .requestid(serverClient.nextRequestId())
            .session_id(sessionId)
            .language(language)
            .deviceid(deviceId?.let { ByteString.of(*it) })
            .device_agent(ByteString.of(*deviceAgent))
            .optional_value(optionalValue)
            .signature(signature?.let { ByteString.of(*it) })
            .pn_token(pushToken)
            .push_type(pushType)
            .country(country)
            .build()
        send()
    }

    override fun buildRequest(): ProtoPacket? =
        message?.let { ProtoPacket(Command.CMD_SET_USER_INFO.value, it.toByteArray()) }
}
