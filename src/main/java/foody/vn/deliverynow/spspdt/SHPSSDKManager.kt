/*
 * Starts the risk SDK once per process and chooses its server from the stored environment index.
 * An atomic flag lets only the first call build the SDK. The callback only writes debug logs and
 * keeps no state.
 */
package foody.vn.deliverynow.spspdt

import android.content.Context
import com.dalveren.android.log.impl.LogManager
import com.dalveren.shpssdk.SHPSSDK
import com.dalveren.shpssdk.SPSCallback
import com.dalveren.shpssdk.SPSType
import env.EnvIndexStore
import foody.vn.deliverynow.global.Environment
import java.util.concurrent.atomic.AtomicBoolean

object SHPSSDKManager {

    /**
     * Set on the first init and never reset, so every later call just logs and returns.
     */
    private val isInit = AtomicBoolean(false)

    fun init(context: Context, poll: Boolean = false) {
        // Under concurrent calls only one caller can flip false to true; the others take the early
        // return.
        if (!isInit.compareAndSet(false, true)) {
            LogManager.debug("SHPSSDKManager") {
                "can not init isInit:${isInit.get()}"
            }
            return
        }

        // Endpoint is chosen by the current environment index
        val env = when (EnvIndexStore.getEnvIndex()) {
            Environment.ENVIRONMENT_UAT.envIndex,
            Environment.ENVIRONMENT_STAGING.envIndex -> {
                "https://df.uat.example"
            }

            Environment.ENVIRONMENT_LIVE.envIndex -> {
                "https://df.sz.example"
            }

            else -> {
                "https://df.test.example"
            }

        }

        // Passes the application context so the SDK holds no activity; the object returned by
        // build() is not kept.
        SHPSSDK.Builder(context.applicationContext)
            .appId(0)
            .api(env)
            .poll(poll)
            .callback(object : SPSCallback {
                override fun isReady(ready: Boolean) {
                    LogManager.debug("SHPSSDKManager") {
                        "isReady: $ready"
                    }
                }

                override fun onGetRiskTokenFail(code: Int, message: String?) {
                    LogManager.debug("SHPSSDKManager") {
                        "onGetRiskTokenFail: $code $message"
                    }
                }

                // Logs only that it succeeded, never the token value.
                override fun onGetRiskTokenSuccess(token: String?) {
                    LogManager.debug("SHPSSDKManager") {
                        "onGetRiskTokenSuccess"
                    }
                }

                override fun onVerifyCertificationFail(message: String?) {
                    LogManager.debug("SHPSSDKManager") {
                        "onVerifyCertificationFail: $message"
                    }
                }

                override fun pollResult(type: SPSType?) {
                    LogManager.debug("SHPSSDKManager") {
                        "pollResult: type:$type"
                    }
                }

                override fun spsLog(priority: Int, msg: String?) {
                    LogManager.debug("SHPSSDKManager") {
                        "spsLog: priority:$priority, msg:$msg"
                    }
                }
            }).build()
    }
}
