/*
 * Re-encodes a received ProtoPacket into an outgoing packet with command 188 whose data is a
 * 4-byte header length, the serialized MessageHeader, a 4-byte payload length, then the payload.
 * The header carries app type, lowercase country code and the request message type. For
 * CMD_LONG_CMD packets the first two data bytes move into the header as service_id and cmd and are
 * cut from the payload. The parsed request id and message are kept alongside for callers.
 */
package com.dalveren.app.network.tcp

import android.util.Base64
import com.ixtefen.tcpcore.TCPPacket
import com.dalveren.app.network.CoreServer
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.coreserver.protocol.MessageHeader
import com.dalveren.protocol.coreserver.protocol.MessageType
import com.squareup.wire.Message
import packet.ProtoPacket

class RequestPacket(
    private val reqId: String?,
    private val parsedMessage: Message?,
    private val orgPacket: ProtoPacket
) : TCPPacket {
    /**
     * Property initializers run before the init block, so header and packetReadableString exist
     * when init uses them.
     */
    private val header = buildHeader()
    private val packetReadableString = StringBuilder()
    private val tcpPacket: ProtoPacket

    /**
     * Without a parsed id, the packet's string form serves as the request id.
     */
    constructor(packet: ProtoPacket) : this(packet.toString(), null, packet)

    fun buildHeader() = MessageHeader.Builder()
        .app_type(CoreServer.instance.config.appType())
        .cmd(orgPacket.cmd)
        .message_type(MessageType.MESSAGE_TYPE_REQUEST.value)
        .country_id(CoreServer.instance.config.countryCode().lowercase())
        .apply {
            if (orgPacket.cmd == Command.CMD_LONG_CMD.value) {
                this.extended_service(true)
                // Requires at least two data bytes; the second overrides the cmd set above, and
                // each is read as 0..255.
                this.service_id(orgPacket.data!![0].toInt() and 0xFF)
                this.cmd(orgPacket.data[1].toInt() and 0xFF)
            }
        }
        .build()

    init {
        val headerPayload = buildHeader().toByteArray()
        val headerPayloadLength = encodeLength(headerPayload.size)
        val payload = if (orgPacket.cmd == Command.CMD_LONG_CMD.value) {
            // the leading 2 bytes hold service id and command, which go into the header instead
            orgPacket.data!!.copyOfRange(2, orgPacket.data.size)
        } else {
            orgPacket.data
        }
        val payloadLength = payload?.size ?: 0
        val payloadLengthByte = encodeLength(payloadLength)

        // For example, a 10-byte header and a 3-byte payload give 4 + 10 + 4 + 3 = 21 bytes.
        var bytes = ByteArray(headerPayloadLength.size + headerPayload.size + payloadLengthByte.size + payloadLength)

        var position = 0

        // ================ Header Length ================
        headerPayloadLength.forEachIndexed { i, b ->
            bytes[i] = b
        }
        position += headerPayloadLength.size
        // ================ Header ================
        headerPayload.forEachIndexed { i, b ->
            bytes[i + position] = b
        }
        position += headerPayload.size
        // ================ Payload Length ================
        payloadLengthByte.forEachIndexed { i, b ->
            bytes[i + position] = b
        }
        position += payloadLengthByte.size
        // ================ Payload ================
        if (payloadLength > 0) {
            for (i in position until position + payloadLength) {
                bytes[i] = payload!![i - position]
            }
        }
        tcpPacket = ProtoPacket(188, bytes)

        // Filled only in debug mode; otherwise getReadableString returns nothing.
        if (CoreServer.instance.config.isDebugMode) {
            packetReadableString.append("188, ${headerPayload.size}, $header, ${payloadLength}, ${payload?.let { Base64.encodeToString(it, Base64.DEFAULT) } ?: ""}")
        }
    }

    fun getMessage() = parsedMessage
    fun getReadableString() = packetReadableString.toString()

    fun getOrgPacket() = orgPacket

    /**
     * Little-endian, the inverse of ClientPacketReader.bytesToInt: 300 becomes [0x2C, 0x01, 0, 0].
     */
    fun encodeLength(len: Int): ByteArray {
        val bytes = ByteArray(4)

        bytes[0] = (len and 0x000000FF).toByte()
        bytes[1] = (len and 0x0000FF00 shr 8).toByte()
        bytes[2] = (len and 0x00FF0000 shr 16).toByte()
        bytes[3] = (len and -0x1000000 shr 24).toByte()

        return bytes
    }

    override fun getRequestId() = reqId

    override fun toByteArray() = tcpPacket.toByteArray()

    /**
     * Base64.DEFAULT wraps lines, so the encoded data may contain line breaks.
     */
    fun describe(): String =
        "${orgPacket.cmd}, ${Base64.encodeToString(orgPacket.data, Base64.DEFAULT)}"

    companion object
}
