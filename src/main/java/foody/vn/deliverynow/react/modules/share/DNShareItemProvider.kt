/*
 * Carries out the share actions that React Native can request. Each method decodes its JSON string
 * with the array-aware Gson from GsonHelper into its own params class. It then passes those fields
 * and the React context's current activity to the matching ShareManager call, and resolves
 * success. Any Throwable from decoding or sharing is caught and becomes an error response, so each
 * call resolves the PromiseResolver and none rejects it.
 */
package foody.vn.deliverynow.react.modules.share

import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import com.pellavio.core.json.GsonHelper
import com.pellavio.deliverynow.common.manager.ShareManager
import com.google.gson.Gson
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import response.ApiResponse
import shareitem.ShareCollectionParams
import shareitem.ShareEmailParams
import shareitem.ShareGroupOrderParams
import shareitem.ShareImageParams
import shareitem.ShareItemProvider
import shareitem.ShareRestaurantParams
import shareitem.ShareSmsParams

class DNShareItemProvider(private val reactContext: ReactApplicationContext) : ShareItemProvider {

    /**
     * One Gson instance, made when the provider is built, serves every method.
     */
    private val gson: Gson = GsonHelper.getArrayGson()

    override fun shareCollection(
        rootTag: Int,
        data: String,
        promiseResolver: PromiseResolver<ApiResponse<Any>>
    ) {
        try {
            // If the input decodes to null, as Gson does for an empty string, the non-null
            // declaration makes Kotlin throw here and the catch resolves an error.
            val params: ShareCollectionParams = gson.fromJson(data, ShareCollectionParams::class.java)
            // The string template turns the id into text whatever its type, so 42 becomes "42".
            ShareManager.shareDeliveryCollection(
                reactContext.currentActivity,
                "${params.id}",
                params.name,
                params.description,
                params.imageUrl
            )
            promiseResolver.resolve(ApiResponse.success())
        } catch (ex: Throwable) {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    override fun shareEmail(
        rootTag: Int,
        data: String,
        promiseResolver: PromiseResolver<ApiResponse<Any>>
    ) {
        // Like the other share calls, success is resolved after the share; an exception resolves
        // with an error result.
        try {
            val params: ShareEmailParams = gson.fromJson(data, ShareEmailParams::class.java)
            ShareManager.sendEmail(
                reactContext.currentActivity,
                (params.recipients ?: emptyList()).toTypedArray(),
                params.subject,
                params.body
            )
            promiseResolver.resolve(ApiResponse.success())
        } catch (ex: Throwable) {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    override fun shareGroupOrder(
        rootTag: Int,
        data: String,
        promiseResolver: PromiseResolver<ApiResponse<Any>>
    ) {
        try {
            val params: ShareGroupOrderParams = gson.fromJson(data, ShareGroupOrderParams::class.java)
            // The arguments come in the same order as for the collection share: id text, name,
            // description, then image URL.
            ShareManager.shareGroupOrder(
                reactContext.currentActivity,
                "${params.id}",
                params.name,
                params.description,
                params.imageUrl
            )
            promiseResolver.resolve(ApiResponse.success())
        } catch (ex: Throwable) {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    override fun shareImage(
        rootTag: Int,
        data: String,
        promiseResolver: PromiseResolver<ApiResponse<Any>>
    ) {
        try {
            val params: ShareImageParams = gson.fromJson(data, ShareImageParams::class.java)
            ShareManager.shareImage(
                reactContext.currentActivity,
                Uri.parse(params.imageUri)
            )
            promiseResolver.resolve(ApiResponse.success())
        } catch (ex: Throwable) {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    override fun shareRestaurant(
        rootTag: Int,
        data: String,
        promiseResolver: PromiseResolver<ApiResponse<Any>>
    ) {
        try {
            val params: ShareRestaurantParams = gson.fromJson(data, ShareRestaurantParams::class.java)
            // The order differs from the other shares here: name, address and url come before the
            // id text and the image URL.
            ShareManager.shareDeliveryMenu(
                reactContext.currentActivity,
                params.name,
                params.address,
                params.url,
                "${params.id}",
                params.imageUrl
            )
            promiseResolver.resolve(ApiResponse.success())
        } catch (ex: Throwable) {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

    override fun shareSms(
        rootTag: Int,
        data: String,
        promiseResolver: PromiseResolver<ApiResponse<Any>>
    ) {
        // As with shareEmail, both the success and failure paths resolve the promise.
        try {
            val params: ShareSmsParams = gson.fromJson(data, ShareSmsParams::class.java)
            // Only the message field of the decoded params is used.
            ShareManager.sendSms(
                reactContext.currentActivity,
                params.message
            )
            promiseResolver.resolve(ApiResponse.success())
        } catch (ex: Throwable) {
            promiseResolver.resolve(ApiResponse.error())
        }
    }

}
