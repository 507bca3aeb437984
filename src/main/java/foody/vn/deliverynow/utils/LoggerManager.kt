/*
 * Configures the app's logging backend and the hooks it depends on. initLogger installs
 * LoganService into LogManager and hands it a config built from the directory, level and URL
 * helpers below plus the Retrofit provider. It then registers a broadcast receiver that lets
 * in-app senders trigger log collection or replace the upload URL. Finally it gives InstanceHolder
 * a factory whose sessions discard every call. Each initLogger call registers one more receiver.
 */
package foody.vn.deliverynow.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.appinfo.AppInfoProvider2
import app.config.AppConfig
import app.config2.ConfigItem
import app.instance.InstanceHolder
import app.logging.Logger2
import app.logging2.DomainServiceFactory
import bz.SessionProvider
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.pellavio.utils.PermissionHolder
import com.dalveren.android.foody.kit.common.FileOpenUtils
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.log.impl.LoganService
import com.dalveren.android.log.service.data.LogCollectMsg
import core.AppContextHolder
import core.ProcessNameUtils
import foody.vn.deliverynow.global.ServerUrls
import retrofit2.Retrofit
import java.io.File

object LoggerManager {

    fun initLogger() {
        val instance = LogManager.apply {
            setImpl(LoganService())
        }

        // Both directory helpers include the main process name, so each process name gets its own
        // log folders; isDebug and the log level both follow AppContextHolder.isDebuggable.
        instance.setConfig(
            AppConfig.Builder()
                .cachePath(getLogDirectory())
                .filePath(getExternalLogDirectory())
                .uploadUrl(ServerUrls.getFoodSupportUrl())
                .isDebug(AppContextHolder.isDebuggable())
                .logLevel(getLogLevel())
                .encryptKey("0123456789012345")
                .encryptIVKey("0123456789012345")
                .appInfoProvider(AppInfoProvider2())
                .retrofitProvider(RetrofitServiceProvider())
                .build()
        )
        registerLogReceiver()

        InstanceHolder.setFactory(LoggerFactoryProvider())
    }

    /**
     * Builds <external files dir>/FLogger/FLogger_<process> without creating it; unlike
     * getLogDirectory, it makes no directories.
     */
    fun getExternalLogDirectory(): String {
        val application = AppContextHolder.context
        val processName = ProcessNameUtils.getMainProcessName(application)
        return application.getExternalFilesDir(null)?.absolutePath + File.separator + "FLogger" + File.separator + "FLogger" + "_" + processName
    }

    /**
     * Returns <files dir>/FLogger_<process>, calling mkdirs when FileOpenUtils reports the folder
     * cannot be opened; the mkdirs result is not checked, and the path is returned either way.
     */
    fun getLogDirectory(): String {
        val application = AppContextHolder.context
        val processName = ProcessNameUtils.getMainProcessName(application)
        val path = application.filesDir.absolutePath + File.separator + "FLogger" + "_" + processName
        val logFileDir = File(path)
        if (!FileOpenUtils.isFileOpenable(application, logFileDir)) {
            logFileDir.mkdirs()
        }
        return path
    }

    /**
     * Uses the same debuggable flag that initLogger passes as isDebug, so the level and debug mode
     * always change together.
     */
    fun getLogLevel(): Int {
        return if (AppContextHolder.isDebuggable()) {
            0
        } else {
            4
        }
    }

    fun registerLogReceiver() {
        val filter = IntentFilter()
        filter.addAction("log_collect_action")
        filter.addAction("log_update_upload_url_action")
        // Senders must hold PermissionHolder.broadcastPermission, and RECEIVER_NOT_EXPORTED keeps
        // the receiver from getting broadcasts from other apps.
        AppContextHolder.context.registerReceiver(
            AppLogBroadcastReceiver(),
            filter,
            PermissionHolder.broadcastPermission,
            null,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    class AppLogBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "log_collect_action" -> {
                    LogManager.debug("LogBroadcastReceiver") { "collect log" }
                    (intent?.getSerializableExtra("log_collect_key") as? LogCollectMsg)?.let {
                        LogManager.collect(it)
                    }
                }
                "log_update_upload_url_action" -> {
                    LogManager.debug("LogBroadcastReceiver") { "update log update url" }
                    val uploadUrl = intent?.getStringExtra("log_update_url")
                    // A null or empty URL is ignored, so the URL from ServerUrls at startup, or
                    // from an earlier broadcast, stays in use.
                    if (!uploadUrl.isNullOrEmpty()) {
                        LogManager.setUploadUrl(uploadUrl)
                    }
                }
            }
        }
    }

    class LoggerFactoryProvider : SessionProvider {
        /**
         * Returns a fresh NoOpLogger for each session, so loggers obtained through
         * InstanceHolder's factory produce no output.
         */
        override fun getSession(): Logger2 {
            return NoOpLogger()
        }
    }

    /**
     * Every method has an empty body and discards all its arguments.
     */
    class NoOpLogger : Logger2 {
        override fun logVerbose(context: ConfigItem, tag: String, message: String, vararg args: Any?) {}
        override fun logDebug(context: ConfigItem, tag: String, message: String, vararg args: Any?) {}
        override fun logInfo(context: ConfigItem, tag: String, message: String, vararg args: Any?) {}
        override fun logWarn(context: ConfigItem, tag: String, message: String, vararg args: Any?) {}
        override fun logException(context: ConfigItem, exception: Throwable) {}
        override fun logValue(context: ConfigItem, message: String, data: Any?) {}
        override fun logFatal(context: ConfigItem, tag: String, message: String, vararg args: Any?) {}
        override fun logDebugValue(context: ConfigItem, message: String, data: Any?) {}
    }

    class RetrofitServiceProvider: DomainServiceFactory {
        /**
         * Passed to the logging config as retrofitProvider; each requested domain is resolved
         * through RetrofitManager.
         */
        override fun createService(domain: String): Retrofit {
            return RetrofitManager.getRetrofitClient(domain)
        }
    }
}
