/*
 * Acts as the ConnectionService that the Telecom framework binds to for the self-managed account.
 * It logs its own lifecycle. When the system accepts an incoming call, it delegates connection
 * creation to the handler held by CallManager. When creating that connection fails, it only logs
 * the failure.
 */
package com.dalveren.inappcall.telecom

import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.core.CallManager

class TelecomService : ConnectionService() {
    companion object {
        private const val TAG = "InAppCallTelecomService"
    }

    override fun onCreate() {
        super.onCreate()
        LogManager.warn(TAG) { "onCreate" }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogManager.warn(TAG) { "onDestroy" }
    }

    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection? {
        // The request and account arguments are ignored, and the handler fills the connection from
        // its current caller data. A null result comes back when the handler failed.
        return CallManager.telecomHandler.createConnection()
    }

    override fun onCreateIncomingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
        // Only logs here: nothing is cleaned up and the handler's state is left unchanged.
        LogManager.error(TAG) { "onCreateIncomingConnectionFailed" }
    }
}
