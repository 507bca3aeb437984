package service.holder

import android.util.Pair

/**
 * Holds the remote configuration the network layer reads (certificate pinning).
 */
object RemoteConfig2 {

    class Config {
        var isPinningEnabled: Boolean = false

        /** Host to SHA-256 public key pin. */
        var pins: List<Pair<String, String>>? = null
    }

    @Volatile
    private var config: Config = Config()

    @JvmStatic
    fun getConfig(): Config = config

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }
}
