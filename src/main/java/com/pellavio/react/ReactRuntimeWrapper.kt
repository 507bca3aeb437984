/*
 * Lazily creates and caches the React runtime for a single app name. The first read of
 * reactRuntime looks up the app record, gets a process for it from the remote process service, and
 * initialises the runtime with both. Later reads return the cached instance without repeating that
 * work.
 */
package com.pellavio.react

import app.rpc.provider.RpcServiceManager
import com.pellavio.utils.LogUtils2
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.ReactSDK
import com.dalveren.react.sdk.processmanager.IRemoteProcessService
import com.dalveren.react.sdk.reactmanager.ReactManagerService
import com.dalveren.react.sdk.reactmanager.ReactRuntime
import core.AppContextHolder

class ReactRuntimeWrapper(private val appName:String) {

    /**
     * Stays null until an app record has been found and initialised.
     */
    private var runtime: ReactRuntime? = null

    fun getAppName() = appName

    val reactRuntime: ReactRuntime?
        get() {
            if (runtime == null) {
                LogUtils2.debug(TAG) { "${getAppName()} reactRuntime is null, try to init one" }
                val appRecord = ReactSDK.INSTANCE.getAppRecord(appName)
                val remoteProcessService = RpcServiceManager.getInstance().getService(AppContextHolder.get(), IRemoteProcessService::class.java) as IRemoteProcessService
                val process = remoteProcessService.getProcess(appRecord)
                // Init happens only for a non-null record. If there is no record, runtime stays
                // null, null is returned, and the next read tries again.
                appRecord?.let {
                    runtime = ReactManagerService.get().init(it, process)
                    LogManager.warn(TAG) { "rnBundleVersion ${getAppName()} : ${it.version}" }
                }
            }
            return runtime
        }

    companion object {
        private const val TAG = "ReactRuntimeWrapper"
    }
}
