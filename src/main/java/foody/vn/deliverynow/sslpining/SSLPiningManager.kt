/*
 * Connects certificate pinning to the remote app config: start() seeds SSLPiningService with the
 * current environment's pin, then listens for both config updates and SSL errors. A successful
 * config fetch pushes its sslConfig into the service, and an SSL error triggers a fresh config
 * fetch, throttled by a shared flag. start() must run first, because it registers this object as
 * observer and error listener.
 */
package foody.vn.deliverynow.sslpining

import collections.newSetOf
import com.pellavio.core.json.GsonHelper
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.sslpining.SSLPiningLocalConfig
import com.dalveren.foody.sslpining.SSLPiningLogger
import com.dalveren.foody.sslpining.SSLPiningParams
import com.dalveren.foody.sslpining.SSLPiningService
import com.dalveren.foody.sslpining.SslErrorListener
import app.error2.ExceptionReporterHub
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.global.config.AppConfigHolder
import foody.vn.deliverynow.global.config.ConfigCallback
import environment.EnvironmentSettingManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

internal object SSLPiningManager : ConfigCallback, SslErrorListener {

    /**
     * True while an error-triggered fetch is in flight or its cool-down is running.
     */
    private val requesting = AtomicBoolean(false)

    override fun onSuccess() {
        AppConfigHolder.getAppConfigManager().getCurrentConfig().sslConfig?.let {
            SSLPiningService.onConfigUpdate(it)
        }
    }

    override fun onSslError() {
        // compareAndSet lets only one caller through; concurrent or repeated errors return here
        // until the flag is cleared again.
        if (!requesting.compareAndSet(false, true)) {
            return
        }
        AppConfigHolder.getAppConfigManager().asyncRequestConfigs(
            appId = 1,
            domain = ServerUrls.getFoodyUrl(),
            platform = 2,
            appVersion = "7.45.0"
        ) {
            // Allow a new request only after the configured interval has passed
            GlobalScope.launch(AppDispatchers.io()) {
                delay(AppConfigHolder.getAppConfigManager().getCurrentConfig().sslErrorRequestInterval)
                requesting.set(false)
            }
        }
    }

    /**
     * Maps environment numbers: 1 and 4 give QA, 3 gives STAGE, and 2 or any other value, such as
     * 0, gives LIVE.
     */
    fun envOf(env: Int): SSLPiningEnv {
        return when (env) {
            1 -> SSLPiningEnv.QA
            3 -> SSLPiningEnv.STAGE
            2 -> SSLPiningEnv.LIVE
            4 -> SSLPiningEnv.QA
            else -> SSLPiningEnv.LIVE
        }
    }

    fun currentEnv(): SSLPiningEnv {
        if (EnvironmentSettingManager.isDebug()) {
            return SSLPiningEnv.DEBUG
        }
        val env = EnvironmentSettingManager.getEnvironmentValue()
        return envOf(env)
    }

    internal fun start() {
        AppConfigHolder.getAppConfigManager().addObserver(this)
        // Supplies a single local pinning entry built from currentEnv(), so the debug setting and
        // environment number read at this moment decide the pins.
        SSLPiningService.updateConfig(SSLPiningParams(
            localConfig = SSLPiningLocalConfig(
                defaultUse = false,
                piningInfoSet = newSetOf(currentEnv().pin)
            ),
            report = ExceptionReporterHub,
            dispatcher = AppDispatchers.io(),
            logger = SSLPiningLogger,
            gson = GsonHelper.getDefaultGson()
        ))
        SSLPiningService.addSslErrorListener(this)
    }

}
