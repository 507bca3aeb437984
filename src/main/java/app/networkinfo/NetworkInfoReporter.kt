package app.networkinfo

import android.content.Context
import app.result.ApiResult2
import ft.NetworkInfoResponse
import networkinfo.NetworkInfoFetcher

/**
 * Reports current network information including type and subtype.
 */
class NetworkInfoReporter(
    private val networkInfoUtils: NetworkInfoUtils = NetworkInfoUtilsImpl()
) : NetworkInfoFetcher {

    /**
     * Fetches network information and passes it to the listener.
     */
    override fun fetch(context: Context, listener: NetworkInfoFetcher.ResultListener) {
        // A null context yields "NETWORK_TYPE_UNKNOWN" and the UNKNOWN type, so this path always
        // reports success and never fails.
        val networkSubtype = networkInfoUtils.getNetworkSubtype(context)
        val networkType = networkInfoUtils.getNetworkType(context)

        // Create the response with network information
        val response = NetworkInfoResponse(0, "", networkType, networkSubtype)

        // Return the result with success status
        val apiResult = ApiResult2.create(response)
        // The listener is called synchronously, once per fetch, on the caller's thread.
        listener.onResult(apiResult)
    }
}
