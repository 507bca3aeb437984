package app.device.response

import api.model.BridgeResult

/**
 * Fetches the advertising id.
 */
interface AdvertisingIdFetcher {
    /**
     * Fetch the advertising id and deliver it through the given response.
     */
    fun fetch(response: BridgeResult<AdvertisingIdResponse>)
}
