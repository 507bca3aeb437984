/*
 * Provides an ITelecomHandler that does nothing. register, unregister and setDisconnected are
 * empty, tryAddIncomingCall reports false and createConnection returns null. resetScope and the
 * CallModule property getters forward to the interface defaults through super.
 */
package com.dalveren.inappcall.telecom

import android.telecom.Connection
import com.dalveren.inappcall.core.bff.IChatBffService
import com.dalveren.inappcall.core.calllstate.VoipCallerImpl
import com.dalveren.inappcall.core.permission.PermissionCheckImpl
import com.dalveren.inappcall.core.push.PushHandlerImpl
import com.dalveren.inappcall.core.youme.IYouMeSdk
import kotlinx.coroutines.CoroutineScope

class TelecomHandleStub : ITelecomHandler {
    /**
     * Each getter below returns what CallModule's default getter returns, so behaviour matches not
     * overriding it. Only the declared types are made concrete, such as PermissionCheckImpl.
     */
    override val permissionCheck: PermissionCheckImpl
        get() = super.permissionCheck
    override val youmeSdk: IYouMeSdk
        get() = super.youmeSdk
    override val voipCaller: VoipCallerImpl
        get() = super.voipCaller
    override val pushHandler: PushHandlerImpl
        get() = super.pushHandler
    override val telecomHandler: ITelecomHandler
        get() = super.telecomHandler
    override val basicServer: IChatBffService
        get() = super.basicServer
    override val currentTimestamp: Long
        get() = super.currentTimestamp
    override val callScope: CoroutineScope
        get() = super.callScope

    override fun register() {
    }

    override fun unregister() {
    }

    /**
     * Returning false tells callers the call was not added to telecom.
     */
    override fun tryAddIncomingCall(): Boolean = false

    override fun resetScope() {
        super.resetScope()
    }

    override fun setDisconnected() {
    }

    override fun createConnection(): Connection? = null
}
