/*
 * Opens React Native pages from native code, with each method exposed to Java as a static call.
 * Most public methods first build a params map. They then resolve the page path from
 * RnPageRegistry by key, falling back to a ScreenPath value. Next they call navigate, which pushes
 * only when the registry knows the resulting path. pushRoute copies the params, adds the
 * isInitFromNative flag, appends them as a query string and pushes through the application's
 * navigator. Login and navigateWithPopCount skip the registry step: the first starts an activity
 * directly, and the second pushes a raw route whose own popCount query picks the push option.
 */
package com.pellavio.utils.navigate

import android.app.Activity
import android.net.Uri
import mc.DeliveryApp
import com.pellavio.react.modules.dnnavigator.ScreenPath
import com.pellavio.react.ui.LoginActivity
import com.pellavio.react.utils.toQueryString
import com.dalveren.android.log.impl.LogManager
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.PushOption
import app.resources.StringResourceIds
import app.rn.pages.RnPageRegistry

object NowRNNavigator {
    @JvmStatic
    fun navigateToLogin(activity: Activity?) {
        // Login bypasses both the registry and query building: it starts LoginActivity with
        // whatever activity it is given, including null.
        LoginActivity.launch(activity)
    }

    @JvmStatic
    fun navigateToUserProfile(activity: Activity?) =
        navigate(activity, RnPageRegistry.resolvePath("NOW_USER_PROFILE_PAGE", ScreenPath.NOW_USER_PROFILE_PAGE.value))

    @JvmStatic
    fun navigateToPromotionDetail(activity: Activity?, cityId: String?, foodyServiceId: Int?) {
        val params = hashMapOf(
            "cityId.i" to cityId,
            "foodyServiceId.i" to foodyServiceId,
        )
        navigate(activity, RnPageRegistry.resolvePath("PROMOTION_DETAIL_PAGE", ScreenPath.PROMOTION_DETAIL_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToMyVoucher(currentActivity: Activity?) {
        navigate(currentActivity, RnPageRegistry.resolvePath("MY_VOUCHER_PAGE", ScreenPath.MY_VOUCHER_PAGE.value))
    }

    @JvmStatic
    fun navigateToHome(currentActivity: Activity?) {
        // The registry key is HOME_PAGE, but the fallback path comes from ScreenPath.FOOD_HOME.
        navigate(currentActivity, RnPageRegistry.resolvePath("HOME_PAGE", ScreenPath.FOOD_HOME.value))
    }

    @JvmStatic
    fun navigateToMerchantCategory(activity: Activity, cityId: String?) {
        navigate(
            activity,
            RnPageRegistry.resolvePath("MERCHANT_CATEGORY_PAGE", ScreenPath.MERCHANT_CATEGORY_PAGE.value),
            hashMapOf("cityId" to cityId)
        )
    }

    @JvmStatic
    @JvmOverloads
    fun navigateToNotifications(activity: Activity?, params: HashMap<String, out Any?>? = null) {
        navigate(
            activity,
            RnPageRegistry.resolvePath("NOW_NOTIFICATION_PAGE", "@shopee-rn/buyer-app-only/NOW_NOTIFICATION_PAGE", true),
            params
        )
    }

    @JvmStatic
    fun navigateToOrderChat(currentActivity: Activity?, cartId: Int) {
        val params = hashMapOf(
            "conversationId" to ConversationId.cartConversation(cartId),
        )
        navigate(currentActivity, RnPageRegistry.resolvePath("ORDER_CHAT_PAGE", ScreenPath.ORDER_CHAT_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToCreditDetail(activity: Activity?) {
        navigate(activity, RnPageRegistry.resolvePath("PAY_NOW_CREDIT_DETAIL_PAGE", ScreenPath.PAY_NOW_CREDIT_DETAIL_PAGE.value))
    }

    @JvmStatic
    fun navigateToCollectionList(activity: Activity?, cityId: String?) {
        val params = hashMapOf(
            "cityId" to cityId
        )
        navigate(activity, RnPageRegistry.resolvePath("COLLECTION_LIST_PAGE", ScreenPath.COLLECTION_LIST_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToCollectionDetail(activity: Activity?, collectionId: String?, fromSource: String?) {
        val params = hashMapOf(
            "collectionId" to collectionId,
            "fromSource" to fromSource,
        )
        navigate(activity, RnPageRegistry.resolvePath("COLLECTION_DETAIL_PAGE", ScreenPath.COLLECTION_DETAIL_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToTransfer(currentActivity: Activity?, url: String) {
        navigate(
            currentActivity,
            RnPageRegistry.resolvePath("TRANSFER_PAGE", ScreenPath.TRANSFER_PAGE.value),
            hashMapOf("url" to url)
        )
    }

    @JvmStatic
    fun navigateToUserPolicy(activity: Activity) {
        navigate(activity, RnPageRegistry.resolvePath("NOW_USER_POLICY_PAGE", ScreenPath.NOW_USER_POLICY_PAGE.value))
    }

    @JvmStatic
    fun navigateToOrderDetail(currentActivity: Activity?, orderCode: String) {
        navigate(
            currentActivity,
            RnPageRegistry.resolvePath("ORDER_DETAIL_PAGE", ScreenPath.ORDER_DETAIL_PAGE.value),
            hashMapOf("orderCode" to orderCode)
        )
    }

    @JvmStatic
    fun navigateToOrderChatByCode(currentActivity: Activity?, orderCode: String) {
        val params = hashMapOf(
            "conversationId" to ConversationId.orderConversation(orderCode).toString(),
        )
        navigate(currentActivity, RnPageRegistry.resolvePath("ORDER_CHAT_PAGE", ScreenPath.ORDER_CHAT_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToShop(activity: Activity?, micrositeNavigateParam: MicrositeNavigateParam) {
        // The map from toParamMap() keeps its null-valued keys, and pushRoute copies them into the
        // query along with the rest.
        navigate(
            activity,
            RnPageRegistry.resolvePath("SHOP_PAGE", ScreenPath.SHOP_PAGE.value),
            micrositeNavigateParam.toParamMap()
        )
    }

    @JvmStatic
    fun navigateToReviewDetail(currentActivity: Activity?, reviewId: String?, merchantId: String?) {
        val params = hashMapOf(
            "reviewId" to reviewId,
            "reviewType" to "1",
            "merchantId" to merchantId
        )
        navigate(currentActivity, RnPageRegistry.resolvePath("REVIEW_DETAIL_PAGE", ScreenPath.REVIEW_DETAIL_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToWebPage(activity: Activity?, url: String?, title: String?) {
        // A null title falls back to the service_by_now string resource; if the activity is also
        // null, the title stays null.
        val titleRes = title ?: activity?.getString(StringResourceIds.service_by_now)
        val params = hashMapOf(
            "url" to url, "title" to titleRes
        )
        navigate(activity, RnPageRegistry.resolvePath("WEB_PAGE", ScreenPath.WEB_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToBrand(
        activity: Activity?, brandId: String?, brandName: String?, collectionId: String?, cityId: String?,
    ) {
        val params = hashMapOf(
            "brandId" to brandId, "brandName" to brandName, "cityId" to cityId, "collectionId" to collectionId
        )
        navigate(activity, RnPageRegistry.resolvePath("BRAND_PAGE", ScreenPath.BRAND_PAGE.value), params)
    }

    @JvmStatic
    fun navigateToChatHelp(activity: Activity?, orderId: String) {
        // The map mixes String and Int values, so its value type is inferred wider than String;
        // pushRoute accepts any values.
        val params = hashMapOf(
            "orderId" to orderId, "entry" to 5
        )
        // The registry key is HELP_CENTER_PAGE, but the fallback path is
        // ScreenPath.CHAT_HELP_PAGE.
        navigate(activity, RnPageRegistry.resolvePath("HELP_CENTER_PAGE", ScreenPath.CHAT_HELP_PAGE.value), params)
    }

    /** The page key names the page in the registry; the url is its path when the registry has none. */
    @JvmStatic
    fun navigateToPage(activity: Activity?, pageKey: String, title: String?, data: String?, url: String?) {
        navigate(activity, RnPageRegistry.resolvePath(pageKey, url.orEmpty()), hashMapOf("title" to title, "data" to data))
    }

    /** An item is a shop: it opens the shop page with the item id and the source. */
    @JvmStatic
    fun navigateToItem(activity: Activity?, itemId: String?, source: String?) {
        navigateToShop(
            activity,
            MicrositeNavigateParam.MicrositeNavigateParamBuilder().setItemId(itemId).setFromSource(source).build()
        )
    }

    @JvmStatic
    fun navigateToItemList(activity: Activity?, key: String?, type: Int?) {
        val params = hashMapOf("key" to key, "type" to type)
        navigate(activity, RnPageRegistry.resolvePath("ITEM_LIST_PAGE", ScreenPath.ITEM_LIST_PAGE.value), params)
    }

    /** A Now channel target is an order code: it opens that order. */
    @JvmStatic
    fun navigateToChannel(activity: Activity?, channelTarget: String) = navigateToOrderDetail(activity, channelTarget)

    @JvmStatic
    fun navigateToOrderHistory(activity: Activity?) {
        navigate(activity, RnPageRegistry.resolvePath("ORDER_HISTORY_PAGE", ScreenPath.ORDER_HISTORY_PAGE.value))
    }

    @JvmStatic
    fun navigateToSearch(activity: Activity?, keyword: String?) {
        navigate(activity, RnPageRegistry.resolvePath("SEARCH_PAGE", ScreenPath.SEARCH_PAGE.value), hashMapOf("keyword" to keyword))
    }

    @JvmStatic
    fun navigateToSettings(activity: Activity?) {
        navigate(activity, RnPageRegistry.resolvePath("SETTINGS_PAGE", ScreenPath.SETTINGS_PAGE.value))
    }

    @JvmStatic
    fun navigateToCity(activity: Activity?, cityId: String?) {
        navigate(activity, RnPageRegistry.resolvePath("CITY_PAGE", ScreenPath.CITY_PAGE.value), hashMapOf("cityId" to cityId))
    }

    @JvmStatic
    fun navigateToPromotions(activity: Activity?) {
        navigate(activity, RnPageRegistry.resolvePath("PROMOTIONS_PAGE", ScreenPath.PROMOTIONS_PAGE.value))
    }

    /** A collection opens its detail page, with the title in the source's place. */
    @JvmStatic
    fun navigateToCollection(activity: Activity?, collectionId: String?, title: String?) =
        navigateToCollectionDetail(activity, collectionId, title)

    /**
     * The registry check runs on the already resolved path string. An unknown path is only logged
     * at info level and nothing opens, so the public callers get no sign that nothing happened.
     */
    private fun navigate(activity: Activity?, path: String, params: HashMap<String, out Any?>? = null) {
        if (RnPageRegistry.hasPage(path)) {
            pushRoute(activity, path, params)
        } else {
            LogManager.info(TAG) { "rn page path: $path doesn't exist" }
        }
    }

    /**
     * This pushes the given route as it stands, with no registry lookup, and reads the push option
     * from its popCount query value. E.g. "page?popCount=2" gives withExitAnim(2), and a route
     * without popCount gives withExitAnim(0).
     */
    @JvmStatic
    fun navigateWithPopCount(activity: Activity?, appRL: String, params: HashMap<String, out Any?>? = null) {
        // A popCount that is not a number falls back to the default push option
        val param = runCatching {
            // runCatching also covers getQueryParameter, which throws on a URI that Android does
            // not treat as hierarchical.
            val popCount = Uri.parse(appRL).getQueryParameter("popCount")?.toInt() ?: 0
            PushOption.withExitAnim(popCount)
        }.getOrDefault(PushOption.createDefault())
        pushRoute(activity, appRL, params, param)
    }

    /**
     * This is the single exit for every registry-checked page and for navigateWithPopCount. The
     * push option defaults to the standard one unless navigateWithPopCount passes its own.
     */
    private fun pushRoute(
        activity: Activity?,
        path: String,
        params: HashMap<String, out Any?>? = null,
        pushOption: PushOption = PushOption.createDefault()
    ) {
        // Copying into a new map leaves the caller's map untouched and keeps the caller's
        // insertion order ahead of the flag.
        val paramWithFlag = LinkedHashMap<String, Any?>()
        if (params != null) {
            paramWithFlag.putAll(params)
        }
        // Set after the copy, so it replaces any caller value under the same key, e.g. a caller's
        // "isInitFromNative" to false still ends up true.
        paramWithFlag["isInitFromNative"] = true
        // The argument to toQueryString depends on whether the path already carries a query, e.g.
        // "page?a=1" takes the "&" form while "page" takes the default.
        val queryString = if (path.contains("?")) {
            paramWithFlag.toQueryString("&")
        } else {
            paramWithFlag.toQueryString()
        }
        // Only a DeliveryApp application supplies a navigator. A null activity or any other
        // application leaves it null, and the push below is then silently skipped even though the
        // path is still logged.
        val navigator = when (val application = activity?.application) {
            is DeliveryApp -> application.getNavigator()
            else -> null
        }
        // Logs the full path with its query before the push, whether or not a navigator was found.
        LogManager.warn(TAG) { "Navigator Path: $path$queryString" }
        navigator?.push(activity, NavigationPath.ofPath("$path$queryString"), null, pushOption)
    }

    private const val TAG = "NowRNNavigator"
}
