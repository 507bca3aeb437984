/*
 * Completes pending callbacks from CallbackRegistry. dispatchResponse removes the callback for a
 * request id and, using caller-supplied parsers, either fails it or succeeds it; failOnTcpError
 * fails it with a transport message. Fixed OK and UNKNOWN ResponseCommon replies are built lazily
 * on first access and then shared.
 */
package com.dalveren.app.network.processors.extended

import callback.CallbackRegistry
import com.ixtefen.tcpcore.exception.TCPError
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.ResponseCommon
import com.squareup.wire.Message
import error.ErrorResponse

object RequestProcessorHelper {
    private val emptyResp = lazy {
        ResponseCommon.Builder()
            .errcode(Errcode.OK.value)
            .build()
    }

    private val unknownResp = lazy {
        ResponseCommon.Builder()
            .errcode(Errcode.UNKNOWN.value)
            .build()
    }

    fun <T : Message> dispatchResponse(
        requestId: String?,
        data: T?,
        errorCodeParser: (T) -> Int?,
        errorMsgParser: (T) -> String,
        onSucceed: ((T) -> Unit)? = null
    ) {
        requestId ?: return
        // Removing the callback first means each request id is answered at most once; a later
        // response or TCP error for the same id finds nothing and returns.
        val callback = CallbackRegistry.instance.unregisterCallback(requestId) ?: return
        data ?: return callback.onError(ErrorResponse(-200, "empty response"))
        val code = errorCodeParser(data)
        // A null code counts as failure and is reported as UNKNOWN with the parsed message.
        if (code == null || code != Errcode.OK.value) {
            return callback.onError(
                ErrorResponse(
                    code ?: Errcode.UNKNOWN.value,
                    errorMsgParser(data)
                )
            )
        }

        callback.onSuccess(data)
        // Runs only for OK responses, after onSuccess.
        onSucceed?.invoke(data)
    }

    fun failOnTcpError(requestId: String, tcpError: TCPError) {
        val callback = CallbackRegistry.instance.unregisterCallback(requestId) ?: return
        callback.onError(
            ErrorResponse(
                Errcode.UNKNOWN.value,
                "tcp error: $tcpError"
            )
        )
    }

    @JvmStatic
    fun getEmptyResp(): ResponseCommon = emptyResp.value
    @JvmStatic
    fun getUnknownResp(): ResponseCommon = unknownResp.value
}
