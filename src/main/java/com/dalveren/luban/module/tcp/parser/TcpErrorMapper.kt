/*
 * Translates a TCP response's error into the LubanTcpError code of the same name. Any TCPError
 * value not listed falls through to OTHER_ERROR, so an unlisted value gives that generic code
 * instead of failing.
 */
package com.dalveren.luban.module.tcp.parser

import com.ixtefen.renvivia.TCPResponse
import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.luban.api.network.tcp.LubanTcpError

object TcpErrorMapper {
    fun toLubanCode(response: TCPResponse): Int =
        when (response.error()) {
            TCPError.SENDING_FAILED -> LubanTcpError.SENDING_FAILED.code
            TCPError.CONNECTION_DROPPED -> LubanTcpError.CONNECTION_DROPPED.code
            TCPError.TIMEOUT -> LubanTcpError.TIMEOUT.code
            TCPError.SOCKET_ERROR -> LubanTcpError.SOCKET_ERROR.code
            TCPError.UNKNOWN_HOST -> LubanTcpError.UNKNOWN_HOST.code
            TCPError.UNKNOWN -> LubanTcpError.UNKNOWN.code
            TCPError.NONE -> LubanTcpError.NONE.code
            else -> LubanTcpError.OTHER_ERROR.code
        }
}
