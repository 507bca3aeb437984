package app.data

import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeRequest
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeResult
import jsonstore.DataBridgeHandler
import jsonstore.JsonStorage

/**
 * Answers data bridge requests from the first provider that holds the requested key, in the order
 * the providers were added.
 */
class DataProviders private constructor(private val providers: List<JsonStorage>) : DataBridgeHandler {

    class Builder {
        private val providers = ArrayList<JsonStorage>()

        fun add(provider: JsonStorage): Builder = apply { providers.add(provider) }

        fun build(): DataProviders = DataProviders(ArrayList(providers))
    }

    override fun get(request: DataBridgeRequest?): DataBridgeResult {
        val key = request?.key
        val provider = providers.firstOrNull { it.contains(key) }
            ?: return DataBridgeResult.Failure(
                DataBridgeResult.KEY_NOT_FOUND_ERROR_CODE,
                NoSuchElementException("No data provider for key $key")
            )
        val result = provider.get(request?.data)
            ?: return DataBridgeResult.Failure(
                DataBridgeResult.DATA_NOT_FOUND_ERROR_CODE,
                NoSuchElementException("No data for key $key")
            )
        return DataBridgeResult.Success(result)
    }

    /** The providers only answer reads, so a post is answered as a get. */
    override fun post(request: DataBridgeRequest?): DataBridgeResult = get(request)
}
