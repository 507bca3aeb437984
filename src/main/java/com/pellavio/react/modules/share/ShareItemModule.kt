/*
 * Passes a share request from JavaScript to the ShareItemProvider, choosing the provider method by
 * the numeric type defined in ShareType. rootTag and the data string go through unchanged. Each
 * provider call gets its own PromiseResolver around the same promise, so the provider is the one
 * that settles it.
 */
package com.pellavio.react.modules.share

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import response.ApiResponse
import shareitem.ShareItemProvider

class ShareItemModule(
    private val reactContext: ReactApplicationContext,
    private val provider: ShareItemProvider
) : ReactContextBaseJavaModule(reactContext) {


    /**
     * type must match one of the ShareType values 1 to 6. For example, type 4 goes to shareImage,
     * while 0 or 7 falls through to the final branch.
     */
    @ReactMethod
    fun shareItem(rootTag: Int, type: Int, data: String, promise: Promise) {
        if (type == ShareType.ShareRestaurant.value) {
            provider.shareRestaurant(rootTag, data, PromiseResolver(promise))
        } else if (type == ShareType.ShareCollection.value) {
            provider.shareCollection(rootTag, data, PromiseResolver(promise))
        } else if (type == ShareType.ShareGroupOrder.value) {
            provider.shareGroupOrder(rootTag, data, PromiseResolver(promise))
        } else if (type == ShareType.ShareImage.value) {
            provider.shareImage(rootTag, data, PromiseResolver(promise))
        } else if (type == ShareType.ShareEmail.value) {
            provider.shareEmail(rootTag, data, PromiseResolver(promise))
        } else if (type == ShareType.ShareSms.value) {
            provider.shareSms(rootTag, data, PromiseResolver(promise))
        } else {
            // An unknown type resolves the promise with ApiResponse.error() instead of rejecting
            // it, so JavaScript receives the failure as a normal result.
            PromiseResolver<ApiResponse<Any>>(promise).resolve(ApiResponse.error())
        }
    }

    override fun getName(): String = NAME

    companion object {
        /**
         * Name under which JavaScript looks up this module.
         */
        const val NAME = "DNShareItem"
    }
}
