package com.dalveren.luban.api.network.tcp

/**
 * Error codes that luban reports for a TCP response (NetInfo.errorCode). The known kinds follow
 * the order of the TCP library's TCPError; OTHER_ERROR covers any kind luban does not know.
 */
enum class LubanTcpError(val code: Int) {
    NONE(0),
    TIMEOUT(1),
    UNKNOWN(2),
    UNKNOWN_HOST(3),
    SOCKET_ERROR(4),
    CONNECTION_DROPPED(5),
    SENDING_FAILED(6),
    OTHER_ERROR(7)
}
