/*
 * Gives every implementer of CallModule one shared set of call services and one shared coroutine
 * scope, all held in the companion object. The services are built lazily on first access and then
 * reused, so each getter returns the same instance in every implementer. The scope can be swapped
 * by resetScope, after which callScope returns the new one.
 */
package com.dalveren.inappcall.core

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.core.bff.IChatBffService
import com.dalveren.inappcall.core.bff.getBffService
import com.dalveren.inappcall.core.calllstate.VoipCallerImpl
import com.dalveren.inappcall.core.permission.PermissionCheckImpl
import com.dalveren.inappcall.core.push.PushHandlerImpl
import com.dalveren.inappcall.core.youme.IYouMeSdk
import com.dalveren.inappcall.core.youme.iYouMeSdk
import com.dalveren.inappcall.telecom.ITelecomHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

interface CallModule {
    companion object {
        private const val TAG = "InAppCall[CallModule]"

        /**
         * Exceptions that escape coroutines in the scope are only logged at info level, not
         * rethrown.
         */
        private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            LogManager.info(TAG) { "exceptionHandler: $exception" }
        }

        private var curScope: CoroutineScope = newScope()

        private fun newScope(): CoroutineScope {
            // SupervisorJob keeps one failing child from cancelling its siblings or the scope
            // itself, and the work runs on the IO dispatcher.
            return CoroutineScope(SupervisorJob() + AppDispatchers.io() + exceptionHandler)
        }

        private val youmeSdkImpl: IYouMeSdk by lazy {
            iYouMeSdk
        }
        private val basicServerImpl: IChatBffService by lazy {
            getBffService()
        }
        private val permissionCheckImpl: PermissionCheckImpl by lazy {
            PermissionCheckImpl()
        }
        private val voipCallerImpl: VoipCallerImpl by lazy {
            VoipCallerImpl()
        }
        private val pushHandlerImpl: PushHandlerImpl by lazy {
            PushHandlerImpl()
        }
        private val telecomHandlerImpl: ITelecomHandler by lazy {
            ITelecomHandler.newInstance()
        }
    }

    val youmeSdk: IYouMeSdk
        get() = youmeSdkImpl

    val voipCaller: VoipCallerImpl
        get() = voipCallerImpl

    val currentTimestamp: Long
        get() {
            return InAppCallContext.bridge.currentTimeStamp()
        }

    val callScope: CoroutineScope
        get() = curScope

    /**
     * Cancels every coroutine launched in the old scope before replacing it. A caller that kept
     * the earlier callScope is left holding a cancelled scope and must read callScope again.
     */
    fun resetScope() {
        curScope.cancel()
        curScope = newScope()
    }

    val permissionCheck: PermissionCheckImpl
        get() = permissionCheckImpl

    val basicServer: IChatBffService
        get() = basicServerImpl

    val pushHandler: PushHandlerImpl
        get() = pushHandlerImpl

    val telecomHandler: ITelecomHandler
        get() = telecomHandlerImpl
}
