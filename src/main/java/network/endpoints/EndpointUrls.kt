package network.endpoints

/**
 * The APM and tracking endpoints the monitors, tracker and launch clock send to.
 */
object EndpointUrls {
    private const val APM_HOST = "https://apm.marketplace.example"

    const val timestampUrl = "$APM_HOST/api/v1/timestamp"

    /** Report endpoint of the protobuf APM events, per reporting app id. */
    @JvmStatic
    fun getSignatureUrl(appId: Int): String = "$APM_HOST/api/v1/report/$appId"

    @JvmStatic
    fun getRegionUrl(): String = "https://ubt.tracking.marketplace.example/"

    @JvmStatic
    fun apmsUrl(): String = "$APM_HOST/apms/v1/event_batch"
}
