/*
 * Public entry point of the SDK. It implements IMain by passing most calls to ToCAccModuleInternal
 * or EventRegistry. logout and reportClientInfo run as coroutines on the main dispatcher under one
 * shared job, and each one reports its result to an optional listener. A ServerException is
 * reported with the server's own error code and message, and any other throwable is reported as a
 * generic SDK failure. logout also fires a "logout_success" or "logout_failure" account event.
 * Calling destroy cancels the shared job.
 */
package com.dalveren.toc.acc

import android.app.Activity
import android.content.Context

import com.google.gson.JsonObject
import com.dalveren.navigator.NavigationPath
import com.dalveren.toc.acc.api.EventListener
import com.dalveren.toc.acc.api.ICompletionListener
import com.dalveren.toc.acc.api.ILoggerProvider
import com.dalveren.toc.acc.api.IMain
import com.dalveren.toc.acc.api.ShopeeSdkException
import com.dalveren.toc.acc.data.ServerException
import com.dalveren.toc.acc.data.SimpleResult
import com.dalveren.toc.acc.data.toJsonObject
import com.dalveren.toc.acc.event.Event
import com.dalveren.toc.acc.event.EventRegistry
import com.dalveren.toc.acc.model.AccParam

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object ToCAccModule: CoroutineScope, IMain {

    /**
     * This is the parent of every coroutine launched here. Because it is a SupervisorJob, one
     * child failing does not cancel the others, but cancelling the job in destroy cancels all of
     * them.
     */
    private val job: Job = SupervisorJob()

    override fun init(context: Context, param: AccParam) {
        ToCAccModuleInternal.initSDK(context, param)
    }

    /**
     * Pushes the internal web page route with the URL as a JSON "url" property. If the navigator
     * is null, nothing happens.
     */
    override fun openUrl(activity: Activity, url: String, param: AccParam) {
        ToCAccModuleInternal.navigator?.push(
            activity,
            NavigationPath.ofPath("n/${InternalConstant.WebPath.INTERNAL_WEB_PATH}"),
            JsonObject().apply { addProperty("url", url) }
        )
    }

    override fun openEditProfilePage(context: Context, params: AccParam?) {
        ToCAccModuleInternal.openEditProfilePage(context, params)
    }

    override fun changePhoneNum(activity: Activity) {
        TODO("Not yet implemented")
    }

    /**
     * After this call, new launches start under a cancelled job, so later logout or
     * reportClientInfo calls do not run and never call their listeners.
     */
    fun destroy() {
        job.cancel()
    }

    override fun finishLogin() {
        ToCAccModuleInternal.finishLogin()
    }

    override fun getDeviceId(): String {
        return ToCAccModuleInternal.getOrGenerateDeviceId()
    }

    override fun logout(listener: ICompletionListener<Unit>?) {
        launch {
            try {
                ToCAccModuleInternal.logout()
                // The listener is notified before the account event fires, so it sees the success
                // before event subscribers do.
                listener?.onSuccess(Unit)
                Event.fire("logout_success", JsonObject())
                ToCAccLogger.d("Successfully logged out.")
            } catch (ex: ServerException) {
                listener?.onError(ShopeeSdkException(ex.response?.errorCode, ex.response?.errorMessage))
                Event.fire(
                    "logout_failure",
                    SimpleResult(ErrorCode.SERVER_ERROR, ex.response?.errorCode, ex.response?.errorMessage).toJsonObject()
                )
                ToCAccLogger.w(ex, "Failed to logout")
            } catch (ex: Throwable) {
                listener?.onError(ShopeeSdkException(ex))
                Event.fire(
                    "logout_failure",
                    SimpleResult(ErrorCode.SDK_ERROR, sourceErrorMessage = ex.message).toJsonObject()
                )
                ToCAccLogger.w(ex, "Failed to logout")
            }
        }
    }

    override fun reportClientInfo(listener: ICompletionListener<String>?) {
        launch {
            try {
                // The string returned here is passed to the listener unchanged. No account event
                // is fired for this call.
                val deviceId = ToCAccModuleInternal.reportClientInfo()
                listener?.onSuccess(deviceId)
            } catch (ex: ServerException) {
                listener?.onError(ShopeeSdkException(ex.response?.errorCode, ex.response?.errorMessage))
                ToCAccLogger.w(ex, "Failed to report client info.")
            } catch (ex: Throwable) {
                listener?.onError(ShopeeSdkException(ex))
                ToCAccLogger.w(ex, "Failed to report client info.")
            }
        }
    }

    override fun updateLocale(locale: String) {
        ToCAccModuleInternal.updateLocale(locale)
    }

    @Suppress("unused")
    fun setLogger(loggerProvider: ILoggerProvider?) {
        ToCAccLogger.setProvider(loggerProvider)
    }

    override fun startLogin(context: Context, params: AccParam?) {
        ToCAccModuleInternal.startLogin(context, params)
    }

    override fun registerAccountEvent(listener: EventListener) {
        EventRegistry.subscribeAccountEvent(listener)
    }

    override fun unregisterAccountEvent(listener: EventListener) {
        EventRegistry.unsubscribeAccountEvent(listener)
    }

    /**
     * Listener callbacks and Event.fire run on the main thread, and adding job to the context ties
     * each launch to destroy.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
