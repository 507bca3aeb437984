package sampling

import apmconfig.ApmConfig
import prefs.PrefsStore
import kotlin.random.Random

/**
 * Whether this device takes part in a sampled feature: drawn once against the module's sampleRate
 * (none when the remote config sets no rate) and kept in prefs, so a device stays in or out.
 */
object SamplingSwitch {
    fun isEnabled(name: String, prefs: PrefsStore): Boolean {
        val rate = ApmConfig.remoteConfig().moduleConfigs()[name]?.sampleRate ?: return false
        val key = "sampling_switch_$name"
        prefs.getString(key, null)?.let { return it.toBoolean() }
        val enabled = Random.nextFloat() < rate
        prefs.putString(key, enabled.toString()).apply()
        return enabled
    }
}
