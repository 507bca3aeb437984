package service.holder

import android.app.Application
import android.content.Context
import android.util.Pair
import app.network2.ErrorCallback
import app.network2.TrackerEventListener
import com.dalveren.luban.tracker.base.eventHandler.CacheManager
import com.dalveren.luban.tracker.base.eventHandler.EventHandlerScheduler

/**
 * Holds the remote configuration the network layer reads (certificate pinning).
 */
object RemoteConfig2 {

    class Config {
        var isPinningEnabled: Boolean = false

        /** Host to SHA-256 public key pin. */
        var pins: List<Pair<String, String>>? = null

        /** Whether the tracker stores events written synchronously (DataSenderImpl.trySend). */
        var isEventLogEnabled: Boolean = true
    }

    @Volatile
    private var config: Config = Config()

    @JvmStatic
    fun getConfig(): Config = config

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    @JvmStatic
    fun isEventLogEnabled(): Boolean = config.isEventLogEnabled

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
        private var sendEventsListener: TrackerEventListener? = null

        /** Hands the tracker's errors to the builder's error callback. */
        private val errorReporter = ErrorReporter { e -> builder.errorCallback?.onError(e) }

        fun setEventListener(listener: TrackerEventListener?) {
            sendEventsListener = listener
        }

        fun getSendEventsListener(): TrackerEventListener? = sendEventsListener

        /** The application the SDK was built with; throws when it was built without one. */
        fun getContext(): Context = builder.application!!

        /** Where the event uploads are posted: the base URL the SDK was built with. */
        fun getEndPoint(): String? = builder.baseUrl

        fun getErrorReporter(): ErrorReporter = errorReporter

        fun getExceptionReporter(): ErrorReporter = errorReporter

        /** Turns certificate pinning on or off with [pins]; the network layer reads it through getConfig(). */
        fun start(useSslPin: Boolean, pins: List<Pair<String, String>>) {
            setConfig(Config().apply {
                isPinningEnabled = useSslPin
                this.pins = pins
            })
            // Drops events older than ten days and purges the ids sent but not yet deleted.
            CacheManager.cleanupOldEvents()
            EventHandlerScheduler.startHandlers()
        }
    }

    fun interface ErrorReporter {
        fun report(e: Throwable)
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
