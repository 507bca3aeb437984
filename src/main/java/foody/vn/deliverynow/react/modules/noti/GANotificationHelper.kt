/*
 * Implements the notification calls behind a React Native module. Each suspend method parses its
 * JSON params into a small param bean and resolves ApiResponse.error when a required field is
 * missing or cannot be parsed. Otherwise it calls ActionRequireRepository and resolves
 * ApiResponse.success. Failures are reported through an error response instead of a rejected
 * promise. getNotiList also maps repository records into NotiItem beans and derives hasMore from
 * the page size.
 */
package foody.vn.deliverynow.react.modules.noti

import core.AppContextHolder
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.base.common.gson.serializeToJson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import foody.vn.deliverynow.noti.data.ActionContentExtV2
import foody.vn.deliverynow.noti.data.ActionRequireRepository
import foody.vn.deliverynow.noti.data.toNotiItem
import foody.vn.deliverynow.react.modules.noti.param.ActionIdParam
import foody.vn.deliverynow.react.modules.noti.param.CategoryParam
import foody.vn.deliverynow.react.modules.noti.param.NotiListParam
import foody.vn.deliverynow.react.modules.noti.response.NotiItem
import foody.vn.deliverynow.react.modules.noti.response.NotiListData
import foody.vn.deliverynow.react.modules.noti.response.NotiUnreadCountData
import response.ApiResponse

class GANotificationHelper : ReactBaseModuleHelper() {
    companion object {
        private const val TAG = "GANotificationHelper"
    }

    /**
     * Keeps the repository's order and presizes the list to the source size. The JSON log of each
     * item is built only when the app is debuggable.
     */
    private fun List<ActionContentExtV2>.convertAcListToNotiList(): List<NotiItem> {
        val list = ArrayList<NotiItem>(size)
        forEach {
            val bean = it.toNotiItem()
            if (AppContextHolder.isDebuggable) {
                LogManager.debug(TAG) {
                    "notiItem: ${bean.serializeToJson()}"
                }
            }
            list.add(bean)
        }
        return list
    }

    suspend fun getNotiList(
        params: String,
        promise: PromiseResolver<ApiResponse<NotiListData>>
    ) {
        val paramBean =
            Gsons.defaultGson.safelyFromJson(params, NotiListParam::class.java) ?: NotiListParam()
        val category = paramBean.category
        val pageSize = paramBean.pageSize
        if (category == null || pageSize == null) {
            LogManager.info(TAG) { "getNotiList param wrong" }
            promise.resolve(ApiResponse.error(NotiListData()))
            return
        }

        try {
            val response = ActionRequireRepository.fetchActionContent(
                category = category,
                requestNumber = pageSize,
                lastActionId = paramBean.lastId
            )
            // hasMore is true only when a full page came back. For example, with pageSize 20, a
            // response of 20 items gives true and one of 19 items gives false.
            promise.resolve(
                ApiResponse.success(
                    NotiListData(
                        response.convertAcListToNotiList(),
                        hasMore = pageSize == response.size
                    )
                )
            )
        } catch (e: ActionRequireRepository.ActionRequireException) {
            // Only ActionRequireException is caught here, and any other exception propagates to
            // the caller without resolving the promise.
            LogManager.info(TAG) { "fetchActionContent failed" }
            promise.resolve(ApiResponse.error(NotiListData()))
        }
    }

    suspend fun getNotiUnreadCount(
        params: String,
        promise: PromiseResolver<ApiResponse<NotiUnreadCountData>>
    ) {
        val categoryParam =
            Gsons.defaultGson.safelyFromJson(params, CategoryParam::class.java)
        val category = categoryParam?.category
        if (category == null) {
            LogManager.info(TAG) { "getNotiUnreadCount param is null" }
            promise.resolve(ApiResponse.error(NotiUnreadCountData()))
            return
        }
        // A null unread count from the repository is reported as 0 in a success response, not as
        // an error.
        val result = ActionRequireRepository.getUnreadCount(category) ?: 0
        promise.resolve(ApiResponse.success(NotiUnreadCountData(result)))
    }

    suspend fun markAllNotiAsRead(
        params: String,
        promise: PromiseResolver<ApiResponse<Any>>
    ) {
        val categoryParam =
            Gsons.defaultGson.safelyFromJson(params, CategoryParam::class.java)
        val category = categoryParam?.category

        if (category == null) {
            LogManager.info(TAG) { "markAllNotiAsRead param is null" }
            promise.resolve(ApiResponse.error())
            return
        }
        // The result of markCategoryRead is not inspected, and success follows once it returns.
        ActionRequireRepository.markCategoryRead(category)
        promise.resolve(ApiResponse.success())
    }

    suspend fun markNotiAsRead(
        params: String,
        promise: PromiseResolver<ApiResponse<Any>>
    ) {
        // actionId arrives as a string and must parse as a Long. For example, "42" gives 42, while
        // "abc" or "4.2" gives null and leads to an error response.
        val actionId = Gsons.defaultGson.safelyFromJson(params, ActionIdParam::class.java)
            ?.actionId?.toLongOrNull()

        if (actionId == null) {
            LogManager.info(TAG) { "markNotiAsRead param is null or can not be parsed to number" }
            promise.resolve(ApiResponse.error())
            return
        }
        // Success is reported as soon as markActionRead returns; its outcome is not checked.
        ActionRequireRepository.markActionRead(actionId)
        promise.resolve(ApiResponse.success())
    }

}
