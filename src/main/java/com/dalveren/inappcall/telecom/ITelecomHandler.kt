/*
 * Declares the telecom operations a call module exposes: registering, adding incoming calls, and
 * creating or disconnecting a Connection.
 */
package com.dalveren.inappcall.telecom

import android.telecom.Connection
import com.dalveren.inappcall.core.CallModule

interface ITelecomHandler : CallModule {
    companion object {
        /**
         * Always returns a new TelecomHandleStub, so every operation here is a no-op or returns
         * false or null.
         */
        fun newInstance(): ITelecomHandler {
            return TelecomHandleStub()
        }
    }

    fun setDisconnected()

    fun createConnection(): Connection?

    /**
     * 注册telecom
     */
    fun register()

    fun unregister()

    /**
     * try to add telecom
     */
    fun tryAddIncomingCall(): Boolean
}
