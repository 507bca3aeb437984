/*
 * Fills the shared AppConfig singleton with fixed build values and the current environment index,
 * after logging install details to Crashlytics. It has no dependencies and returns the filled
 * singleton. The network, settings, Cronet, HTTP DNS and image-loader initializers list it as a
 * dependency, so it runs before them.
 */
package foody.vn.deliverynow.initializer

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import appconfig2.AppConfig
import com.pellavio.app.PushNotificationService
import com.pellavio.core.crypto.ApkCertificateSigning
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import env.EnvIndexStore
import foody.vn.deliverynow.CustomApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApplicationConfigsInitializer : Initializer<AppConfig> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): AppConfig {
        // Runs before the config is filled, so a failure here cannot leave AppConfig half set.
        trackPackageInstaller(context)
        initApplicationConfigs(context)
        return AppConfig.getInstance()
    }

    fun initApplicationConfigs(context: Context) {
        try {
            // The first assignment casts the context to CustomApplication; if that throws, the
            // remaining fields stay unset and the exception is only logged.
            AppConfig.getInstance().apply {
                appContext = context as CustomApplication
                userToken = "com.deliverynow"
                versionName = "7.45.0"
                apiVersion = 23871
                isDebuggable = false
                environment = EnvIndexStore.getEnvironmentValue().toInt()
                userId = 1004
                appName = "Now"
                crashReporting = false
                pushService = PushNotificationService.GMS
            }
        } catch (e: Exception) {
            LogManager.info(TAG) {
                Log.getStackTraceString(e)
            }
        }
    }

    fun trackPackageInstaller(context: Context) {
        // runCatching drops any failure so that logging to Crashlytics can never stop startup.
        runCatching {
            FirebaseCrashlytics.getInstance()
                .log("package installer: ${context.packageManager?.getInstallerPackageName(context.packageName)}")

            // The certificate issuer lookup runs on the default dispatcher, so create() does not
            // wait for it; its log line may arrive after startup finishes.
            GlobalScope.launch(AppDispatchers.default()) {
                FirebaseCrashlytics.getInstance()
                    .log("Issuer: ${ApkCertificateSigning.getCertificateIssuerInfo(context)}")
            }
        }
    }

    companion object {
        private const val TAG = "ApplicationConfigsInitializer"
    }
}
