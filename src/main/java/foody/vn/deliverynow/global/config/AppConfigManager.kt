/*
 * Holds the app's global config: construction restores the last JSON saved in shared preferences,
 * and asyncRequestConfigs fetches a fresh copy on a background coroutine. A usable response is
 * parsed into AppGlobalConfig, stored in an atomic reference, saved back to preferences and
 * announced to registered callbacks. Failures reach only observers that also implement
 * ConfigErrorCallback. Readers call getCurrentConfig, which falls back to DEFAULT_CONFIG, or
 * waitAsyncRequestJob to first wait for the latest request.
 */
package foody.vn.deliverynow.global.config

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.pellavio.core.json.GsonHelper
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.pellavio.utils.LogUtils2
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.Errcode
import app.error2.ExceptionReporterHub
import foody.vn.deliverynow.global.config.data.AppGlobalConfig
import fx.SharedPreferencesProvider
import java.io.IOException
import java.net.UnknownHostException
import java.security.InvalidParameterException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("all")
class AppConfigManager {

    companion object {
        private const val TAG = "AppConfigManager"

        /**
         * Nếu k nhận được config thì lấy cái này
         */
        val DEFAULT_CONFIG = AppGlobalConfig.createDefault()

    }
    /**
     * Thread-safe queue: the request coroutine iterates it on a background dispatcher while
     * callers add or remove observers from other threads.
     */
    private val observers = ConcurrentLinkedQueue<ConfigCallback>()

    /**
     * Null until the restore or a parsed response sets it; getCurrentConfig substitutes
     * DEFAULT_CONFIG while it is null.
     */
    private val config = AtomicReference<AppGlobalConfig?>(null)

    /**
     * Only the most recently launched request; each asyncRequestConfigs call overwrites it.
     */
    private var asyncRequestJob: Job? = null

    private val gson = GsonHelper.getDefaultGson()

    init {
        // Runs before any request can start, so a saved config is readable at once; its
        // compareAndSet only fills an empty reference.
        syncRestoreAppGlobalConfig()
    }

    /**
     * Registers the observer once; it is removed again when the given lifecycle is destroyed.
     */
    fun addObserver(obr: ConfigCallback, lifecycleOwner: LifecycleOwner? = null) {
        if (!observers.contains(obr)) {
            observers.add(obr)
            // Without a lifecycle owner the observer stays registered until removeObserver is
            // called.
            lifecycleOwner?.lifecycle?.let { lifecycle ->
                lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroyed() {
                        removeObserver(obr)
                    }
                })
            }
        }
    }

    /**
     * Returns the body whether or not it carried an error code, so a non-null result means only
     * that a body arrived.
     */
    private fun handleConfigsResponse(response: ConfigsResponse?): ConfigsResponse? {
        if (response == null) {
            LogUtils2.debug(TAG) { "handleConfigsResponse() >>> empty http response body" }
            notifyError(-200, "empty http response body")
            return null
        }
        // Example: code null reports Errcode.UNKNOWN, code equal to Errcode.OK parses the data,
        // and any other code is passed to observers with the response message.
        response.code?.let { code ->
            if (code != Errcode.OK.value) {
                notifyError(code, response.msg)
            } else {
                onResponseOK(response)
            }
        } ?: notifyError(code = Errcode.UNKNOWN.value, msg = response.msg)
        return response
    }

    private fun notifyError(code: Int, msg: String?) {
        observers.forEach {
            // Plain ConfigCallback observers hear only onSuccess, never errors.
            if (it is ConfigErrorCallback) {
                it.onError(code, msg)
            }
        }
    }

    private fun notifyConfigsUpdated() {
        observers.forEach { it.onSuccess() }
    }

    /**
     *  Http 请求成功只需要去解析 Body -> data
     */
    private fun onResponseOK(response: ConfigsResponse) {
        val rootJsonString = response.data
        // An empty data string is reported with the same -200 code as a missing body.
        if (rootJsonString.isNullOrEmpty()) {
            LogUtils2.debug(TAG) { "onResponseOK() >>> empty http response body" }
            notifyError(-200, "empty http response body")
        } else {
            // The return in the catch leaves onResponseOK early, so bad JSON updates neither
            // preferences nor observers.
            val remoteConfig = try {
                LogUtils2.verbose(TAG) { "onResponseOK() >>> rootJsonString=$rootJsonString" }
                gson.fromJson(rootJsonString, AppGlobalConfig::class.java)
            } catch (e: Exception) {
                val errMsg = "JsonSyntaxException while parsing Json data:$e"
                LogUtils2.info(TAG) { "onResponseOK() >>> $errMsg" }
                notifyError(-200, errMsg)
                ExceptionReporterHub.instance.reportNonFatal(e)
                return
            }
            // A null parse result leaves the previous config in the reference.
            remoteConfig?.let {
                config.set(it)
                LogUtils2.verbose(TAG) { "onResponseOK() >>> set atomicAppGlobalConfig" }
            }
            // Same preference file and key that syncRestoreAppGlobalConfig reads on the next
            // construction.
            SharedPreferencesProvider.instance
                .getOrCreatePreferences("App_Config")
                .edit()
                .apply { putString("Config_Json_String", rootJsonString) }
                .apply()
            LogUtils2.warn(TAG) { "onResponseOK() >>> edit apply" }
            notifyConfigsUpdated()
        }
    }

    /**
     * 发起配置拉取的网络请求
     */
    @Throws(InvalidParameterException::class, IllegalStateException::class, IOException::class)
    private suspend fun requestConfigs(
        domain: String?,
        appId: Int,
        platform: Int,
        appVersion: String?,
    ): ConfigsResponse? {
        if (domain.isNullOrEmpty()) {
            LogUtils2.debug(TAG) { "requestConfigs() >>> Domain is empty" }
            throw InvalidParameterException("Domain is empty")
        }
        // A null service from create is turned into an IllegalStateException.
        val apiService = RetrofitManager
            .getRetrofitClient(domain)
            .create(ConfigApi::class.java)
            ?: run {
                LogUtils2.debug(TAG) { "requestConfigs() >>> missing api service" }
                throw IllegalStateException("missing api service")
            }
        LogUtils2.warn(TAG) { "requestConfigs() >>> post api service job, domain:$domain, platform[$platform] appVersion[$appVersion]" }
        val postJob = apiService.fetchConfigs(
            appId = appId,
            platform = platform,
            appVersion = appVersion,
        )
        // Synchronous Retrofit call; it blocks the thread of the calling coroutine, which
        // asyncRequestConfigs runs on AppDispatchers.default().
        val response = postJob.execute()
        return handleConfigsResponse(response.body())
    }

    /**
     * 真正配置拉取的逻辑
     */
    private suspend fun requestConfigsSafely(
        domain: String?,
        appId: Int,
        platform: Int,
        appVersion: String?,
    ): ConfigsResponse? {
        // Catches every exception from requestConfigs, including its declared ones; only
        // UnknownHostException is also reported as non-fatal.
        val response = runCatching {
            requestConfigs(
                domain = domain,
                appId = appId,
                platform = platform,
                appVersion = appVersion,
            )
        }.onFailure { e ->
            LogUtils2.debug(TAG) { "requestConfigsSafely() >>> Exception while requesting configs:$e" }
            (e as? UnknownHostException)?.let { exception ->
                ExceptionReporterHub.instance.reportNonFatal(exception)
            }
        }.getOrNull()
        // Tracks "1" for an exception or missing body, and "0" whenever a body arrived, even one
        // carrying an error code.
        if (response == null) {
            BizNameExt.track(BizName.BUYER_GET_APP_CONFIG, "1")
        } else {
            BizNameExt.track(BizName.BUYER_GET_APP_CONFIG, "0")
        }
        return response
    }

    private fun syncRestoreAppGlobalConfig() {
        val configJsonString = SharedPreferencesProvider.instance
            .getOrCreatePreferences("App_Config")
            .getString("Config_Json_String", null)
        LogUtils2.verbose(TAG) { "restoreAppGlobalConfig() >>> \n$configJsonString" }

        // A missing key gives a null string and Gson returns null; any parse exception is
        // swallowed, leaving the reference unchanged.
        runCatching {
            gson.fromJson(configJsonString, AppGlobalConfig::class.java)
        }.getOrNull()?.let { g ->
            config.compareAndSet(null, g)
        }
    }

    /**
     * 外界通过这个接口 拿到配置内容
     */
    suspend fun waitAsyncRequestJob(): AppGlobalConfig {
        // With no job ever launched it returns immediately; otherwise it waits, and the result may
        // still be the default if the request failed.
        asyncRequestJob?.let { job ->
            waitJob(job)
        } ?: run {
            return getCurrentConfig()
        }
        return getCurrentConfig()
    }

    private suspend fun waitJob(watch: Job) {
        if (watch.isCompleted || watch.isCancelled) {
            return
        }
        // runCatching keeps an exception from join out of waitAsyncRequestJob.
        runCatching {
            watch.join()
        }
    }

    fun asyncRequestConfigs(
        appId: Int,
        domain: String?,
        platform: Int,
        appVersion: String?,
        callback: ((AppGlobalConfig) -> Unit)? = null,
    ) {
        // GlobalScope ties the request to no lifecycle; the callback receives getCurrentConfig on
        // the background dispatcher whether the request succeeded or not.
        asyncRequestJob = GlobalScope
            .launch(AppDispatchers.default()) {
            requestConfigsSafely(
                domain = domain,
                appId = appId,
                platform = platform,
                appVersion = appVersion,
            )
            callback?.invoke(getCurrentConfig())
        }
    }

    fun getCurrentConfig(): AppGlobalConfig {
        return config.get() ?: DEFAULT_CONFIG
    }

    fun removeObserver(obr: ConfigCallback) {
        // Also called by the ON_DESTROY hook that addObserver registers.
        observers.remove(obr)
    }
}
