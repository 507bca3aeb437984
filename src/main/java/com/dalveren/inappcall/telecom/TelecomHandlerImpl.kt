/*
 * Drives Android's Telecom framework for a self-managed phone account, so the app shows its own
 * call UI. init builds the account handle and PhoneAccount pointing at TelecomService, and
 * register() submits the account once. tryAddIncomingCall() then reports a call, after which the
 * system asks TelecomService for a connection, which it gets from createConnection(). Only one
 * connection is tracked at a time. The hasError flag records a failure in init, createConnection
 * or register and blocks later incoming calls.
 */
package com.dalveren.inappcall.telecom

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.dalveren.android.log.impl.LogManager
import core.AppContextHolder
import java.util.concurrent.atomic.AtomicBoolean

class TelecomHandlerImpl : ITelecomHandler {
    companion object {
        /**
         * Kept in the companion so every instance shares one registration flag: register() claims
         * it atomically and unregister() clears it.
         */
        private val isRegistered = AtomicBoolean(false)
        private const val TAG = "InAppCall[TelecomHandler]"
    }

    private var curConnection: Connection? = null
    /**
     * Lazy, so the system service is looked up only when register, tryAddIncomingCall or
     * unregister first needs it.
     */
    private val telecomMgr: TelecomManager by lazy {
        AppContextHolder.getContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    }
    private var accountHandle: PhoneAccountHandle? = null
    private var phoneAccount: PhoneAccount? = null
    /**
     * Volatile so a failure recorded on one thread is seen by tryAddIncomingCall on another.
     */
    @Volatile
    private var hasError = false

    init {
        try {
            accountHandle = PhoneAccountHandle(
                ComponentName(AppContextHolder.getContext(), TelecomService::class.java),
                "Driver In-App Call Handle"
            )
            phoneAccount = PhoneAccount.builder(accountHandle, "Driver In-App Call Account")
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                .build()
            this.hasError = false
        } catch (t: Throwable) {
            LogManager.info(TAG) { "init() >>> $t" }
            // Nothing else in this class sets hasError back to false, so after any failure this
            // instance never reports incoming calls again.
            this.hasError = true
        }
    }

    override fun createConnection(): Connection? {
        LogManager.warn(TAG) { "createConnection()" }
        // Tears down any previous connection first, so a new call never leaves an older connection
        // tracked or alive.
        setDisconnected()
        return try {
            TelecomConnection().apply {
                connectionProperties = Connection.PROPERTY_SELF_MANAGED
                // Falls back to an empty display name when any link in this chain is null.
                setCallerDisplayName(voipCaller.callInfo?.contextInfo?.username ?: "", TelecomManager.PRESENTATION_ALLOWED)
                setAddress(Uri.EMPTY, TelecomManager.PRESENTATION_ALLOWED)

                // Moves the new connection through initializing into ringing, the state an
                // incoming call is shown in.
                this.setInitializing()
                this.setRinging()
                curConnection = this
            }
        } catch (t: Throwable) {
            hasError = true
            null
        }
    }

    override fun register() {
        // The flag is set before registering, so a failed registration still blocks retries until
        // unregister() resets it.
        if (!isRegistered.compareAndSet(false, true)) return
        LogManager.warn(TAG) { "register() >>> $isRegistered" }
        try {
            telecomMgr.registerPhoneAccount(phoneAccount)
        } catch (t: Throwable) {
            hasError = true
            LogManager.info(TAG) { "register() >>> $t" }
        }
    }

    override fun setDisconnected() {
        curConnection?.let { conn ->
            LogManager.warn(TAG) { "setDisconnected()" }
            // Cleared before teardown, so a throw below cannot leave the same connection to be
            // torn down again.
            curConnection = null
            try {
                conn.run {
                    onDisconnect()
                    setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
                    destroy()
                }
            } catch (t: Throwable) {
                LogManager.warn(TAG) { "setDisconnected() >>> $t" }
            }
        }
    }

    override fun tryAddIncomingCall(): Boolean {
        // Once any earlier step has failed, no call is reported.
        if (hasError) return false

        return accountHandle?.let { handle ->
            try {
                // On success the system later calls TelecomService.onCreateIncomingConnection to
                // obtain the connection.
                telecomMgr.addNewIncomingCall(handle, null)
                true
            } catch (t: Throwable) {
                LogManager.warn(TAG) { "tryAddIncomingCall() >>> $t" }
                false
            }
        } ?: false
    }

    override fun unregister() {
        LogManager.warn(TAG) { "unregister() >>> $isRegistered" }
        try {
            telecomMgr.unregisterPhoneAccount(accountHandle)
        } catch (t: Throwable) {
            LogManager.info(TAG) { "unregister() >>> $t" }
        } finally {
            // Reset in finally, so register() can run again even if unregistering threw.
            isRegistered.set(false)
        }

    }
}
