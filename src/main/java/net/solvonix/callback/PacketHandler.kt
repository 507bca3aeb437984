/*
 * Declares one callback that turns a TCPPacket into a PacketHandleResult.
 */
package net.solvonix.callback

import com.ixtefen.tcpcore.TCPPacket

interface PacketHandler {
    fun handlePacket(packet: TCPPacket): PacketHandleResult
}
