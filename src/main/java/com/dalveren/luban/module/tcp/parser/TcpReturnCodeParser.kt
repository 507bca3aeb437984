/*
 * Plugs the JSON return-code parser into a TCP ResponseHandler. By default it looks for code,
 * A-Rsp-Code or errcode, and it ignores resp and url.
 */
package com.dalveren.luban.module.tcp.parser

import net.solvonix.callback.ResponseHandler
import com.ixtefen.renvivia.TCPResponse

class TcpReturnCodeParser(
    codeKey: List<String> = arrayListOf("code", "A-Rsp-Code", "errcode")
) : JsonReturnCodeParser(codeKey), ResponseHandler {

    override fun handleResponse(
        resp: TCPResponse,
        respBody: String,
        url: String
    ): Int? {
        return respBody?.let { parseReturnCode(it) }
    }
}
