package packet

/**
 * One core-server packet: the command id and its protobuf body. On the wire it is framed as
 * | LENGTH(4, little endian, command byte + body) | COMMAND(1) | BODY |, the frame ClientPacketReader reads.
 */
class ProtoPacket(@JvmField val cmd: Int, @JvmField val data: ByteArray?) {

    fun toByteArray(): ByteArray {
        val body = data ?: ByteArray(0)
        val length = body.size + 1
        val out = ByteArray(4 + length)
        for (i in 0 until 4) {
            out[i] = (length shr (8 * i) and 0xff).toByte()
        }
        out[4] = (cmd and 0xff).toByte()
        body.copyInto(out, 5)
        return out
    }

    override fun toString(): String = "ProtoPacket(cmd=$cmd, size=${data?.size ?: 0})"
}
