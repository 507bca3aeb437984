/*
 * Keeps a logged-in TOC account's notification actions in step between the server and the current
 * user's local database, and works out whether each one has been read. A fetch first gets the ID
 * list and inserts those rows locally. Each row starts as read or unread by comparing its create
 * time with a per-category "read-all" timestamp. The content for those IDs is then fetched, and
 * its read state comes from the database. Timestamps are stored in epoch seconds in LongSpDelegate
 * storage keyed by user and category; they are created on first read and again when the core
 * server connects. Network calls use a blocking execute(), hence the worker-thread annotations.
 */
package foody.vn.deliverynow.noti.data

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import core.AppContextHolder
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.pellavio.login.UserManager
import json.toJson
import com.dalveren.android.base.storage.sp.LongSpDelegate
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.protocol.action.Errcode
import com.dalveren.protocol.action.Notification
import com.dalveren.protocol.shop.ActionCategory
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager
import foody.vn.deliverynow.login.bussiness.CoreServerLoginManager.CoreServerLoginState
import foody.vn.deliverynow.noti.NotiExtensions.isPositive
import foody.vn.deliverynow.noti.business.http.data.ActionContentV2
import foody.vn.deliverynow.noti.business.http.data.GetActionContentRequest
import foody.vn.deliverynow.noti.business.http.data.GetActionContentResponse
import foody.vn.deliverynow.noti.business.http.data.GetActionIdListRequest
import foody.vn.deliverynow.noti.business.http.data.GetActionIdListResponse
import foody.vn.deliverynow.noti.business.http.data.SimpleActionV2
import kotlinx.coroutines.withContext
import notification.api.NotificationApi
import app.order.notification.toNotificationData
import app.user.db.UserDbCache

@SuppressLint("SwallowedException", "SourceFileStructure")
object ActionRequireRepository : CoreServerLoginManager.StateListener {
    private const val TAG = "[NotiService][AR]ActionRequireRepo"

    /**
     * Built on first access, so the base URL in effect at that moment is the one used for the
     * object's lifetime.
     */
    val notiApiServer: NotificationApi by lazy {
        RetrofitManager.getRetrofitClient(ServerUrls.getBaseUrl()).create(NotificationApi::class.java)
    }

    /**
     * Storage name includes the user id, so each account keeps its own set of per-category
     * timestamps.
     */
    val spName
        get() = "action_content_${UserManager.shopeeUserId}"

    /**
     * Only CONNECTED triggers work; every other state is ignored.
     */
    override fun onStateChanged(state: CoreServerLoginState) {
        when (state) {
            CoreServerLoginState.CONNECTED -> {
                refreshReadAllTimestamps()
            }
            else -> {
            }
        }
    }

    @SuppressLint("SourceFileStructure")
    class ActionRequireException(val errCode: Int, msg: String? = null) : Exception(msg) {
        override fun toString(): String {
            return "errCode[${errCode}]message[${message}]"
        }
    }

    /**
     * @throws ActionRequireException
     */
    @WorkerThread
    suspend fun fetchActionContent(
        category: Int,
        requestNumber: Int,
        lastActionId: Long?
    ): List<ActionContentExtV2> {

        // 非登录状态，不允许拉取通知列表
        if (UserManager.loginType != UserManager.TYPE_TOC_ACCOUNT) {
            // Non-TOC accounts fail fast with NOT_LOGIN before any waiting or network traffic.
            LogManager.info(TAG) { "user is not login with shopee account. ${UserManager.loginType}" }
            throw ActionRequireException(Errcode.NOT_LOGIN.value, "user is not login with shopee account")
        }

        LogManager.warn(TAG) { "core server current status: ${CoreServerLoginManager.state}" }
        // Suspends on the IO dispatcher until core server login settles; the state is checked
        // again afterwards because waiting does not guarantee CONNECTED.
        withContext(AppDispatchers.io()) {
            if (AppContextHolder.isDebug) {
                LogManager.error(TAG) { "wait core server to connected" }
            }
            val curState = CoreServerLoginManager.waitCoreServerLogin()
            LogManager.debug(TAG) { "current CoreServer login status is $curState" }
        }
        if (CoreServerLoginManager.state != CoreServerLoginState.CONNECTED) {
            LogManager.info(TAG) { "core server status: ${CoreServerLoginManager.state}" }
            throw ActionRequireException(Errcode.NOT_LOGIN.value, "CoreServer is not ready")
        }

        // A null or empty ID list yields an empty result, and nothing is written to the database.
        val resIdList = fetchActionRequireIDList(category, requestNumber, lastActionId)
        if (resIdList.isNullOrEmpty()) return emptyList()
        val readAllTime = getReadAllTimestamp(category)
        // Rows with a non-positive action_id are dropped here, and again inside
        // fetchActionContentList and saveToDb.
        val saDaoList = resIdList
            .filter { it.action_id.toLong().isPositive() }
            .map { simpleAction ->
                simpleAction.toNotificationData(category).apply {
                    // Status 1 means read. For example, with a read-all time of 1000, an action
                    // created at 900 gets 1 and one created at 1100 gets 0.
                    status = if (create_time <= readAllTime) 1 else 0
                }
            }
        // Rows are inserted before content is fetched, so the ID list stays stored even if the
        // content request later throws.
        saveToDb(saDaoList)

        // Gets the unfiltered ID list; filtering happens inside the callee.
        val contentList = fetchActionContentList(resIdList)
        if (contentList.isNullOrEmpty()) return emptyList()

        // 是否已读，判断依据从数据库中读取仅作为更新。
        val readList = UserDbCache.getCurrentUserDb()?.getSimpleActionDao()?.updateStatuses(contentList.map { it.action_id }, 1)?.toSet()
        // readList is the DAO's result from setting status 1 on the fetched IDs; only IDs in that
        // set are reported as read.
        return contentList.map {
            // With no user database, readList is null and every item is reported as unread.
            val readStatus = if (readList?.contains(it.action_id) == true) 1 else 0
            LogManager.debug(TAG) { "actionId ${it.action_id} cate:${it.action_cate} status $readStatus" }
            ActionContentExtV2(it, readStatus)
        }
    }

    /**
     * Returns an empty list for empty or all-invalid input without a request; otherwise returns
     * the remote list, which may be null.
     */
    @WorkerThread
    suspend fun fetchActionContentList(saList: List<SimpleActionV2>): List<ActionContentV2>? {
        if (saList.isEmpty()) {
            LogManager.error(TAG) { "fetchActionContentList() >>> empty sa list" }
            return emptyList()
        }
        val validSaList = saList.filter { it.action_id.toLong().isPositive() }
        if (validSaList.isEmpty()) {
            LogManager.error(TAG) { "fetchActionContentList() >>> empty sa list after filter" }
            return emptyList()
        }
        LogManager.warn(TAG) { "fetchActionContentList() >>> valid id list size:${validSaList.size}" }

        val remoteAcList = fetchRemoteActionContentList(validSaList.map { it.action_id })
        LogManager.warn(TAG) { "fetchActionContentList() contentList size:${remoteAcList?.size}" }
        // Each item's full description and JSON are written only in debug builds.
        if (AppContextHolder.isDebug) {
            LogManager.debug(TAG) { "fetchActionContentList: content" }
            remoteAcList?.forEach {
                LogManager.warn(TAG) { it.describeActionContent() }
                LogManager.debug(TAG) { it.toJson() }
            }
        }
        return remoteAcList
    }

    /**
     * Sends a blocking request; a null body gives a null result, and any failure surfaces as
     * ActionRequireException with UNKNOWN.
     */
    @WorkerThread
    fun fetchActionRequireIDList(category: Int?, requestNumber: Int, lastActionId: Long?): List<SimpleActionV2>? {
        val resp: GetActionIdListResponse?
        try {
            resp =
                notiApiServer.getActionIdList(
                    GetActionIdListRequest(
                        category,
                        requestNumber,
                        lastActionId
                    )
                ).execute().body()
            // A missing error field counts as success; only a non-zero value fails.
            resp?.error?.let { errorCode ->
                if (errorCode != 0) {
                    LogManager.info(TAG) { "request action_id list failed $errorCode" }
                    throw ActionRequireException(Errcode.UNKNOWN.value, "request action_id list failed $errorCode")
                }
            }
        } catch (e: Exception) {
            // This catch also receives the exception thrown just above, so the rethrown message
            // wraps the earlier one.
            LogManager.info(TAG) { e.message.toString() }
            throw ActionRequireException(Errcode.UNKNOWN.value, "request action_id list failed ${e.message}")
        }
        // Null when either the body or its data is missing.
        return resp?.data?.simple_action_list
    }

    /**
     * Same request, error and null handling as the ID-list call, but for action contents by ID.
     */
    @WorkerThread
    fun fetchRemoteActionContentList(actionIdList: List<Long>): List<ActionContentV2>? {
        val resp: GetActionContentResponse?
        try {
            resp =
                notiApiServer.getActionContent(
                    GetActionContentRequest(
                        ArrayList(actionIdList)
                    )
                ).execute().body()
            resp?.error?.let { errorCode ->
                if (errorCode != 0) {
                    LogManager.info(TAG) { "request action_content list failed $errorCode" }
                    throw ActionRequireException(Errcode.UNKNOWN.value, "request action_content list failed $errorCode")
                }
            }
        } catch (e: Exception) {
            LogManager.info(TAG) { e.message.toString() }
            throw ActionRequireException(Errcode.UNKNOWN.value, "request action_id list failed ${e.message}")
        }
        return resp?.data?.action_content_list
    }

    /**
     * Returns -1 for non-TOC accounts; -1 is also the stored default that marks "not yet set".
     */
    fun getReadAllTimestamp(category: Int): Long {
        if (UserManager.loginType != UserManager.TYPE_TOC_ACCOUNT) {
            LogManager.warn(TAG) { "getReadAllTimestamp $category when user is not login" }
            return -1
        }
        var longSpDelegate by LongSpDelegate(spName, category.toString(), -1L)
        // First access for a category stores the current time in seconds, so actions created up to
        // that moment count as read.
        if (longSpDelegate == -1L) {
            longSpDelegate = System.currentTimeMillis() / 1000
            LogManager.warn(TAG) { "getReadAllTimestamp category:$category init default timestamp:$longSpDelegate" }
        }
        LogManager.debug(TAG) { "getReadAllTimestamp category:$category timestamp:$longSpDelegate" }
        return longSpDelegate
    }

    /**
     * Asks the DAO for this category with status 0; null when there is no current user database.
     */
    @WorkerThread
    suspend fun getUnreadCount(category: Int): Int? {
        val unreadCount =
            UserDbCache.getCurrentUserDb()?.getSimpleActionDao()?.getCategoryStatus(
                category,
                0
            )
        LogManager.warn(TAG) { "getUnreadCount($category) count:$unreadCount" }
        return unreadCount
    }

    /**
     * Reading each timestamp creates it if missing; only these three categories are covered here.
     */
    fun refreshReadAllTimestamps() {
        getReadAllTimestamp(ActionCategory.ACTION_PROMOTIONS.value)
        getReadAllTimestamp(ActionCategory.ACTION_SHOPEE_FOOD_USER_NEWS.value)
        getReadAllTimestamp(ActionCategory.ACTION_SHOPEE_FOOD_USER_UPDATES.value)
    }

    @WorkerThread
    suspend fun markCategoryRead(category: Int) {
        // The timestamp is moved first, so actions arriving later with an older create time are
        // inserted as read.
        setReadAllTimestamp(category, System.currentTimeMillis() / 1000)
        UserDbCache.getCurrentUserDb()?.getSimpleActionDao()?.setCategoryStatus(category, 1)
    }

    @WorkerThread
    suspend fun markActionRead(actionId: Long) {
        // Changes only the local row; the server is not contacted.
        UserDbCache.getCurrentUserDb()?.getSimpleActionDao()?.setActionStatus(actionId, 1)
    }

    /**
     * 接收到新的通知，调用此方法，返回数据库对应条的自增id
     */
    @WorkerThread
    suspend fun onNotificationReceived(notification: Notification): Long? {
        // A push without an action_id is ignored, and null is returned.
        val actionId = notification.action_id ?: run {
            LogManager.error(TAG) { "onNotificationReceived() >>> no action.id in notification" }
            return null
        }

        LogManager.warn(TAG) { "onNotificationReceived() >>> recv msg[${notification.action_id}]" }

        val dao = notification.toSimpleActionDaoData()
        val saveTimestamp = getReadAllTimestamp(dao.category)
        // Uses the same read-all comparison as fetched lists; when the timestamp is -1 (non-TOC),
        // positive create times come out unread.
        dao.status = if (dao.create_time <= saveTimestamp) 1 else 0

        LogManager.warn(TAG) { "actionId:$actionId, ctime:${dao.create_time} readTime:$saveTimestamp status: ${dao.status}" }
        val res = saveToDb(listOf(dao))
        // An empty or null result is logged as a duplicate, though a missing DAO also returns
        // null.
        if (res.isNullOrEmpty()) {
            LogManager.warn(TAG) { "${notification.action_id} is already exist" }
        }
        // TODO: 数据库中为什么会存在已经存在的action？
        return res?.firstOrNull()
    }

    /**
     * Same behaviour and return value as onNotificationReceived.
     */
    @WorkerThread
    suspend fun requireAction(notification: Notification) = onNotificationReceived(notification)

    /**
     * 调用此方法，返回数据库对应条的自增id
     */
    @WorkerThread
    suspend fun saveToDb(saDaoList: List<SimpleActionDaoData>): List<Long>? {
        // Returns null when there is no current user database; otherwise returns the row IDs
        // reported by insertNotifications.
        val dao =
            UserDbCache.getCurrentUserDb()?.getSimpleActionDao()
        if (dao == null) {
            LogManager.error(TAG) { "onNotificationReceived() >>> fail to get dao" }
            return null
        }

        // An empty list is only logged; the insert is still called with the empty filtered list.
        if (saDaoList.isNullOrEmpty()) {
            LogManager.debug(
                TAG
            ) { "SimpleActionDaoData List is empty" }
        }

        val validSADataList = saDaoList.filter { it.action_id.toLong().isPositive() }
        return dao.insertNotifications(validSADataList)
    }

    /**
     * Does nothing for non-TOC accounts, matching the getter's gate.
     */
    fun setReadAllTimestamp(category: Int, timestamp: Long) {
        if (UserManager.loginType != UserManager.TYPE_TOC_ACCOUNT) {
            LogManager.warn(TAG) { "setReadAllTimestamp $category when user is not login" }
            return
        }
        LogManager.warn(TAG) { "setReadAllTimestamp category:$category timestamp:$timestamp" }
        // Writes the value through the same storage name and key the getter reads.
        var longSpDelegate by LongSpDelegate(spName, category.toString(), -1L)
        longSpDelegate = timestamp
    }
}
