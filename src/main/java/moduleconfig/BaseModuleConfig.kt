package moduleconfig

/**
 * One module's entry of the APM remote config. Negative numbers mean "not set", so each monitor
 * falls back to its own default.
 */
open class BaseModuleConfig(
    val enable: Boolean = true,
    private val interval: Long = -1L,
    private val reportInterval: Long = -1L,
    val threshold: Int? = null,
    val sampleRate: Float? = null,
    val looperSample: Boolean = false,
    val intervalMs: Long? = null,
    private val filterUrls: List<String>? = null,
    /** Crash stacks that contain one of these are not reported. */
    val filterStacks: List<String>? = null
) {
    /** Seconds (or minutes, as the module reads it) between two runs. */
    fun interval(): Long = interval

    /** Seconds between two reports. */
    fun reportInterval(): Long = reportInterval

    /** Parts of URLs whose requests the network monitor does not report. */
    fun getFilterUrls(): List<String>? = filterUrls
}
