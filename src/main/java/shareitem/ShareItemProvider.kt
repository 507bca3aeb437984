package shareitem

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import response.ApiResponse

/**
 * What the DNShareItem module hands each share type to; the provider settles the promise.
 */
interface ShareItemProvider {
    fun shareRestaurant(rootTag: Int, data: String, promiseResolver: PromiseResolver<ApiResponse<Any>>)

    fun shareCollection(rootTag: Int, data: String, promiseResolver: PromiseResolver<ApiResponse<Any>>)

    fun shareGroupOrder(rootTag: Int, data: String, promiseResolver: PromiseResolver<ApiResponse<Any>>)

    fun shareImage(rootTag: Int, data: String, promiseResolver: PromiseResolver<ApiResponse<Any>>)

    fun shareEmail(rootTag: Int, data: String, promiseResolver: PromiseResolver<ApiResponse<Any>>)

    fun shareSms(rootTag: Int, data: String, promiseResolver: PromiseResolver<ApiResponse<Any>>)
}
