package env

import android.content.Context
import core.AppContextHolder
import foody.vn.deliverynow.global.Environment

/**
 * The server environment the app talks to (Environment.envIndex), kept in shared preferences;
 * a build that never chose one runs against live.
 */
object EnvIndexStore {
    private const val PREFS = "env_index_store"
    private const val KEY_ENV_INDEX = "env_index"
    private const val KEY_HOT_UPDATE = "enable_hot_update"

    private fun prefs(context: Context = AppContextHolder.getApplicationContext()) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getEnvIndex(): Int = prefs().getInt(KEY_ENV_INDEX, Environment.ENVIRONMENT_LIVE.envIndex)

    @JvmStatic
    fun currentEnvIndex(): Int = getEnvIndex()

    @JvmStatic
    fun getEnvironmentValue(): String = getEnvIndex().toString()

    @JvmStatic
    fun setEnvIndex(index: Int) {
        prefs().edit().putInt(KEY_ENV_INDEX, index).apply()
    }

    /** True once an environment has been chosen and stored. */
    @JvmStatic
    fun isReady(): Boolean = prefs().contains(KEY_ENV_INDEX)

    /** Any environment but live is a developer build. */
    @JvmStatic
    fun isDevMode(context: Context): Boolean =
        prefs(context).getInt(KEY_ENV_INDEX, Environment.ENVIRONMENT_LIVE.envIndex) != Environment.ENVIRONMENT_LIVE.envIndex

    /** Bundle hot update is on unless it was switched off. */
    @JvmStatic
    fun isEnableHotUpdate(): Boolean = prefs().getBoolean(KEY_HOT_UPDATE, true)
}
