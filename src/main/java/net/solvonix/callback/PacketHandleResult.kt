package net.solvonix.callback

/**
 * What a PacketHandler returns for a packet it has looked at. The interceptors call the handler
 * only to unpack the packet and do not read the result.
 */
class PacketHandleResult
