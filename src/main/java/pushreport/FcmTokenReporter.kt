package pushreport

import app.request.BaseRequest
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.action.RegisterDevice
import packet.ProtoPacket

/**
 * Reports a device's push token to the core server while no user is logged in
 * (CMD_REGISTER_DEVICE); the answer goes to RegisterDeviceProcessor.
 */
class FcmTokenReporter : BaseRequest() {

    private var message: RegisterDevice? = null

    fun reportToken(deviceId: String?, token: String, pushType: String, country: String) {
        message = RegisterDevice.Builder()
            .requestid(serverClient.nextRequestId())
            .deviceid(deviceId)
            .pn_token(token)
            .push_type(pushType)
            .country(country)
            .build()
        send()
    }

    override fun buildRequest(): ProtoPacket? =
        message?.let { ProtoPacket(Command.CMD_REGISTER_DEVICE.value, it.toByteArray()) }
}
