package networkinfobridge

import android.content.Context
import api.model.BaseResponse2
import foody.vn.deliverynow.R
import networkinfo.NetworkInfoFetcher
import webbridge.BridgeModule

/**
 * Web side of the network info addon: each call fetches through the same provider as the React
 * Native module and answers with whatever result it reports, unchanged.
 */
class NetworkInfoBridge(
    context: Context,
    private val provider: NetworkInfoFetcher
) : BridgeModule<Void, BaseResponse2>(context, Void::class.java, BaseResponse2::class.java) {

    /**
     * The name is read from the string resource web_bridge_network_info, empty by default.
     */
    override fun getModuleName(): String = context.getString(R.string.web_bridge_network_info)

    override fun onBridgeCalled(request: Void?) {
        provider.fetch(context, object : NetworkInfoFetcher.ResultListener {
            override fun onResult(result: BaseResponse2?) {
                sendResponse(result)
            }
        })
    }
}
