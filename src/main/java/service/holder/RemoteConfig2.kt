package service.holder

import android.app.Application
import android.util.Pair
import app.network2.ErrorCallback
import app.network2.TrackerEventListener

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

    /** What the tracker SDK is started with. */
    class TrackerSdkBuilder(val application: Application?) {
        var baseUrl: String? = null
        var debug: Boolean = false
        var errorCallback: ErrorCallback? = null

        fun setBaseUrl(baseUrl: String?) = apply { this.baseUrl = baseUrl }

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setErrorCallback(errorCallback: ErrorCallback?) = apply { this.errorCallback = errorCallback }
    }

    /** The initialised tracker SDK. */
    class TrackerSdk(val builder: TrackerSdkBuilder) {
        @Volatile
        var sendEventsListener: TrackerEventListener? = null

        fun setEventListener(listener: TrackerEventListener?) {
            sendEventsListener = listener
        }

        /** Turns certificate pinning on or off with [pins]; the network layer reads it through getConfig(). */
        fun start(useSslPin: Boolean, pins: List<Pair<String, String>>) {
            setConfig(Config().apply {
                isPinningEnabled = useSslPin
                this.pins = pins
            })
        }
    }

    @Volatile
    private var sdk: TrackerSdk? = null

    @JvmStatic
    fun isInitialized(): Boolean = sdk != null

    /** Only the first call takes effect. */
    @JvmStatic
    @Synchronized
    fun initialize(builder: TrackerSdkBuilder) {
        if (sdk == null) {
            sdk = TrackerSdk(builder)
        }
    }

    @JvmStatic
    fun getInstance(): TrackerSdk = sdk ?: throw IllegalStateException("tracker sdk is not initialized")
}
