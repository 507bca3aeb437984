package environment

import env.EnvIndexStore
import foody.vn.deliverynow.global.Environment

/** The server environment chosen for this install (an Environment.envIndex), read from EnvIndexStore. */
object EnvironmentSettingManager {
    @JvmStatic
    fun getEnvironmentValue(): Int = EnvIndexStore.getEnvIndex()

    /** Any environment but live is a debug setting. */
    @JvmStatic
    fun isDebug(): Boolean = getEnvironmentValue() != Environment.ENVIRONMENT_LIVE.envIndex
}
