/*
 * Reads one framed packet per readPacket call from the stream passed to setInputStream, which must
 * be set first. It decodes a little-endian length-prefixed MessageHeader and payload.
 * Extended-service packets are relabelled CMD_LONG_CMD, with service id and command prepended to
 * the body, a layout RequestPacket later unpacks. The body is parsed by the processor registered
 * for the command and wrapped in a RequestPacket, and any read or header failure ends the
 * connection as ConnectionDroppedException.
 */
package com.dalveren.app.network.tcp

import com.ixtefen.tcpcore.TCPPacket
import com.ixtefen.tcpcore.TCPPacketReader
import com.ixtefen.tcpcore.exception.ConnectionDroppedException
import com.dalveren.app.network.CoreServer
import com.dalveren.app.network.CoreServerErrorReporter
import com.dalveren.app.network.ProcessorRegistry
import com.dalveren.android.log.impl.LogManager
import com.dalveren.protocol.action.Command
import com.dalveren.protocol.coreserver.protocol.MessageHeader
import packet.ProtoPacket
import androidx.core.util.component1
import androidx.core.util.component2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketException
import javax.net.ssl.SSLException

private const val READ_CHUNK_SIZE = 8192

class ClientPacketReader : TCPPacketReader {

    private var inputStream: InputStream? = null

    /**
     * Little-endian: byte i is shifted left by 8*i, so [0x2C, 0x01, 0, 0] gives 300. A null array
     * gives 0.
     */
    fun bytesToInt(bytes: ByteArray?) = bytes?.foldIndexed(0) { i, acc, byte ->
        acc or (byte.toInt() and 0xff shl 8 * i)
    } ?: 0

    @Throws(Exception::class)
    fun readFully(length: Int): ByteArray? {
        // A zero length yields null, which bytesToInt reads as 0 and which leaves an empty body
        // null.
        if (length == 0) return null
        if (length < 0) throw IOException("invalid length: $length")

        val initialSize = minOf(length, READ_CHUNK_SIZE)
        val output = ByteArrayOutputStream(initialSize)
        val buffer = ByteArray(initialSize)
        var remainingLength = length
        while (remainingLength > 0) {
            val byteCount = inputStream!!.read(buffer, 0, minOf(remainingLength, buffer.size))
            // End of stream (-1) or a zero-byte read returns null rather than a partial array.
            if (byteCount <= 0) return null
            output.write(buffer, 0, byteCount)
            remainingLength -= byteCount
        }
        return output.toByteArray()
    }

    @Throws(ConnectionDroppedException::class)
    override fun readPacket(): TCPPacket {
        try {
            // packet format: | PACKET_LENGTH(4) | BIT_FLAG(1) | COMMAND_CHECKSUM_LENGTH(4) | COMMAND_CHECKSUM(COMMAND_CHECKSUM_LENGTH) | MESSAGE_LENGTH(4) | MESSAGE(MESSAGE_LENGTH) |

            val packetLength = bytesToInt(readFully(4))
            // The flag byte is consumed only to keep the stream aligned with the next field.
            readFully(1)
            val headerPayloadLength = bytesToInt(readFully(4))
            val commandChecksumBytes = readFully(headerPayloadLength)
            val header = commandChecksumBytes?.let(::parseHeader)
            // A zero-length header gives null here and drops the connection; malformed header
            // bytes throw IOException from parseHeader instead.
            header ?: run { throw NonTcpHeaderException() }

            val command = if (header.extended_service == true) {
                Command.CMD_LONG_CMD.value
            } else {
                header.cmd
            }.toInt() and 0.inv()
            val payloadLength = bytesToInt(readFully(4))
            var body = readFully(payloadLength)

            if (header.extended_service == true) {
                // For example, service 5 and command 3 with body [A, B] become [5, 3, A, B]; only
                // the low byte of each is kept.
                val updatedPayload = ByteArray(body!!.size + 2)
                updatedPayload[0] = (header.service_id.toInt() and 0xff).toByte()
                updatedPayload[1] = (header.cmd.toInt() and 0xff).toByte()
                body.copyInto(updatedPayload, 2)
                body = updatedPayload
            }

            val orgPacket = ProtoPacket(command, body)
            val processor = ProcessorRegistry.getRequestProcessor(command)
            // A missing processor or a null parse result still yields a packet without id or
            // message; an IOException from parsing is reported with the command and likewise does
            // not drop the connection.
            return try {
                processor?.parse(body)?.let { (requestId, message) ->
                    RequestPacket(requestId, message, orgPacket)
                } ?: RequestPacket(orgPacket)
            } catch (e: IOException) {
                CoreServerErrorReporter.reportError(e, "CommandId $command")
                RequestPacket(orgPacket)
            }
        } catch (e: SocketException) {
            LogManager.error("CoreServer") { e.toString() }
            throw ConnectionDroppedException(e)
        } catch (e: SSLException) {
            LogManager.error("CoreServer") { e.toString() }
            throw ConnectionDroppedException(e)
        } catch (e: NonTcpHeaderException) {
            LogManager.error("CoreServer") { e.toString() }
            throw ConnectionDroppedException(e)
        } catch (e: Exception) {
            // Only this catch-all reports to CoreServerErrorReporter; the specific cases above are
            // only logged.
            LogManager.error("CoreServer") { e.toString() }
            CoreServerErrorReporter.reportError(e)
            throw ConnectionDroppedException(e)
        }
    }

    inner class NonTcpHeaderException : Exception("fail to parse MessageHeader")

    @Throws(IOException::class)
    fun parseHeader(data: ByteArray): MessageHeader =
        CoreServer.instance.wire.parseFrom(
            data,
            0,
            data.size,
            MessageHeader::class.java
        )

    override fun setInputStream(inputStream: InputStream) {
        this.inputStream = inputStream
    }
}
