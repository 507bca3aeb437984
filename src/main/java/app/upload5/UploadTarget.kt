/*
 * Runs one upload cycle for any cached event type. sendEvents checks the type's UploadConfig and
 * endpoint, and prepareBatch loads up to sendCount rows, drops ids already in shouldDeleteSet and
 * trims the batch by byte size. The target then builds the payload and posts it synchronously. On
 * a 2xx reply the batch ids are deleted from the cache and the strategy is reset in the
 * background; on a non-2xx reply or an exception the rows stay cached and the strategy backs off.
 * shouldDeleteSet carries ids whose deletion failed, so later batches skip them until a delete
 * succeeds.
 */
package app.upload5

import app.cache2.CacheModel2
import app.network2.ApiClient
import app.network2.Logger2
import app.upload6.UploadConfig
import app.upload6.UploadConfigs
import com.dalveren.luban.tracker.base.deviceinfo.DeviceInfoManager
import com.dalveren.luban.tracker.base.eventHandler.CacheManager
import com.dalveren.luban.tracker.base.eventHandler.SelectionHost
import com.dalveren.luban.tracker.base.manager.ExecutorsManager
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implemented per event type; UploadHelper reads these members to pick rows, compression, endpoint
 * and config.
 */
interface UploadTarget<T> {

    fun buildPostData(cacheModels: List<CacheModel2>): T

    fun createRequestBody(data: T): RequestBody

    /**
     * A non-2xx reply is returned, not thrown; sendEvents backs off on it, while thrown exceptions
     * go to handleSendError.
     */
    @Throws(IOException::class)
    fun sendData(data: T): Response<ResponseBody>
    /**
     * 事件类型
     */
    val eventType: Int
    // 是否 gzip 压缩
    val needGzip: Boolean
    // 发送成功后需要删除的事件
    val shouldDeleteSet: HashSet<Long>

    fun getEndPoint(): String

    fun getStrategy(): UploadConfig?

    fun getUUID(): String

    object UploadHelper {
        /**
         * Blocks the calling thread for the cache query, the HTTP call and the delete wait of up
         * to 3 seconds, so it must run off the main thread.
         */
        fun <T> sendEvents(target: UploadTarget<T>) {
            val uploadStrategy = target.getStrategy()
            // With no config, or with shouldUpload false, the cycle is skipped and the cached rows
            // are left untouched.
            if (uploadStrategy == null || !uploadStrategy.shouldUpload) return

            if (target.getEndPoint().isEmpty()) return

            // Empty when the cache query failed or every row is pending deletion; nothing is sent
            // then.
            val userActions = prepareBatch(target)
            if (userActions.isEmpty()) return

            val postData = target.buildPostData(userActions)

            if (service.holder.RemoteConfig2.getInstance().getSendEventsListener() != null) {
                service.holder.RemoteConfig2.getInstance().getSendEventsListener()?.onStartSendEvents("endpoint: ${target.getEndPoint()}", userActions.toMutableList())
            }

            try {
                val response = target.sendData(postData)
                // Rows are not deleted here, so the same events are picked up again on a later
                // cycle.
                if (!response.isSuccessful) {
                    scheduleStrategyReset(target)
                    return
                }
                handleSendSuccess(target, userActions)
            } catch (e: Exception) {
                // This catch also covers handleSendSuccess, so an exception while deleting the
                // sent rows, such as the 3-second wait in syncDeleteSet timing out, also goes
                // through handleSendError.
                handleSendError(target, userActions, e)
            }
        }

        fun <T> prepareBatch(target: UploadTarget<T>): List<CacheModel2> {
            // Checked here because loadCachedActions dereferences the strategy with !!.
            if (target.getStrategy() == null) return emptyList()
            val actions = loadCachedActions(target)
            val filtered = filterDeleted(target, actions)
            return limitByPayloadSize(target, filtered)
        }

        fun <T> loadCachedActions(target: UploadTarget<T>): List<CacheModel2> {
            var userActions: List<CacheModel2>? = null
            try {
                // Blocks until the query finishes; sendCount caps the row count and eventType
                // selects the rows.
                userActions =
                    CacheManager.queryEventsAsync(target.getStrategy()!!.sendCount, target.eventType).get()
            } catch (e: InterruptedException) {
                Logger2.logException(e)
                if (service.holder.RemoteConfig2.getInstance().getSendEventsListener() != null) {
                    service.holder.RemoteConfig2.getInstance().getSendEventsListener()?.onErrorSendEvents("Exception from listFuture.get(), Thread name: ${Thread.currentThread().name}", e, null)
                }
                service.holder.RemoteConfig2.getInstance().getExceptionReporter().report(e)
            } catch (e: ExecutionException) {
                Logger2.logException(e)
                if (service.holder.RemoteConfig2.getInstance().getSendEventsListener() != null) {
                    service.holder.RemoteConfig2.getInstance().getSendEventsListener()?.onErrorSendEvents("Exception from listFuture.get(), Thread name: ${Thread.currentThread().name}", e, null)
                }
                service.holder.RemoteConfig2.getInstance().getExceptionReporter().report(e)
            }
            // Either caught failure leaves userActions null and ends here with an empty list,
            // after the listener was given a null batch.
            if (userActions.isNullOrEmpty()) return emptyList()
            return userActions
        }


        fun <T> filterDeleted(
            target: UploadTarget<T>,
            userActions: List<CacheModel2>
        ): List<CacheModel2> {
            Logger2.debug(
                "EVENT_SENDER",
                "shouldDeleteSet = ${target.shouldDeleteSet}"
            )
            // Copies the input, so the caller's list is not changed. Example: ids 1, 2, 3 with
            // shouldDeleteSet {2} gives 1 and 3.
            val mutableList = userActions.toMutableList()
            val iterator = mutableList.iterator()
            while (iterator.hasNext()) {
                val actionId = iterator.next().id
                if (target.shouldDeleteSet.contains(actionId)) {
                    iterator.remove()
                }
            }
            Logger2.debug("EVENT_SENDER", "should send userActions = $userActions")
            return mutableList
        }

        fun <T> limitByPayloadSize(
            target: UploadTarget<T>,
            userActions: List<CacheModel2>
        ): List<CacheModel2> {
            val sendList = ArrayList<CacheModel2>()
            var dataSize = 0L
            for (userAction in userActions) {
                val byteArray =
                    userAction.data.toByteArray(Charsets.UTF_8)
                // Counts the UTF-8 bytes of the stored string, so for ActionUploader it measures
                // the Base64 text, about a third larger than the decoded bytes actually sent.
                dataSize += byteArray.size.toLong()
                // Stops at the first event after the first that pushes the running total over the limit, default
                // 1048576 bytes. With a 1000-byte limit and events of 600, 300, 200 bytes, only
                // the first two are sent, and later smaller events are not tried.
                if (dataSize > (target.getStrategy()?.maxDataSize ?: 1048576) && sendList.isNotEmpty()) break
                sendList.add(userAction)
            }
            return sendList
        }

        @Throws(IOException::class)
        fun <T> sendRequest(target: UploadTarget<T>, data: T): Response<ResponseBody> {
            // A new EventApi is built for each request; execute() runs synchronously and throws
            // IOException on connection failure, while HTTP error statuses return normally.
            val response = createEventApi(target).postEvents(
                target.getEndPoint(),
                target.getUUID(),
                target.createRequestBody(data)
            ).execute()
            return response
        }

        fun <T> createEventApi(target: UploadTarget<T>): EventApi {
            return ApiClient.createApiService(target.needGzip)
        }

        fun <T> handleSendSuccess(
            target: UploadTarget<T>,
            userActions: List<CacheModel2>
        ) {
            syncDeleteSet(target, userActions)
            if (service.holder.RemoteConfig2.getInstance().getSendEventsListener() != null) {
                service.holder.RemoteConfig2.getInstance().getSendEventsListener()?.onSuccessSendEvents(
                    "endpoint: ${target.getEndPoint()}",
                    userActions.toMutableList()
                )
            }
            // The strategy reset and SelectionHost.onSendSucceeded() run on the network executor,
            // after the deletion has finished.
            submitTask {
                afterSuccess(target)
            }
        }

        fun <T> syncDeleteSet(target: UploadTarget<T>, userActions: List<CacheModel2>) {
            val actionIdList = HashSet<Long>()
            for (UserAction in userActions) {
                actionIdList.add(UserAction.id)
            }
            Logger2.debug(
                "EVENT_SENDER",
                "before add delete actionIdList = $actionIdList"
            )
            // Adds ids left over from earlier failed deletions, so one delete call retries them
            // too.
            actionIdList.addAll(target.shouldDeleteSet)
            Logger2.debug(
                "EVENT_SENDER",
                "actionIdList = $actionIdList"
            )
            if (actionIdList.isNotEmpty()) {
                // Indexing a Future calls get(3, TimeUnit.SECONDS), which throws TimeoutException
                // after three seconds and leaves shouldDeleteSet unchanged.
                val deleteCount =
                    CacheManager.deleteEventsByIdsAsync(actionIdList)[3, TimeUnit.SECONDS].toInt() // 超时
                Logger2.debug(
                    "EVENT_SENDER",
                    "delete count = $deleteCount" + "actionIdList count = ${actionIdList.size}"
                )
                // 删除数为 0 表示没成功，下次再删
                if (deleteCount == 0) {
                    // With zero deleted, every merged id stays pending, and filterDeleted keeps
                    // them out of later batches.
                    target.shouldDeleteSet.addAll(actionIdList)
                } else {
                    // Any non-zero count removes all merged ids from the pending set.
                    target.shouldDeleteSet.removeAll(actionIdList)
                }
            }
            Logger2.debug(
                "EVENT_SENDER",
                "shouldDeleteSet = ${target.shouldDeleteSet}"
            )
        }

        private fun <T> afterSuccess(target: UploadTarget<T>) {
            target.getStrategy()!!.reset()
            SelectionHost.onSendSucceeded()
        }

        fun <T> handleSendError(
            target: UploadTarget<T>,
            userActions: List<CacheModel2>,
            e: Exception
        ) {
            // The backoff is queued before logging and reporting, so it is scheduled even if the
            // listener throws.
            submitTask { resetStrategy(target) }
            Logger2.logException(e)
            if (service.holder.RemoteConfig2.getInstance().getSendEventsListener() != null) {
                service.holder.RemoteConfig2.getInstance().getSendEventsListener()?.onErrorSendEvents(
                    "Exception from api.send ${target.getEndPoint()} Thread name: ${
                        Thread.currentThread().name
                    }",
                    e,
                    userActions.toMutableList()
                )
            }
            service.holder.RemoteConfig2.getInstance().getExceptionReporter().report(e)
        }

        private fun <T> resetStrategy(target: UploadTarget<T>) {
            target.getStrategy()!!.backoff()
            SelectionHost.onSendFailed()
        }

        /**
         * Null-tolerant variant used for non-2xx replies; SelectionHost.onSendFailed() runs even
         * without a strategy.
         */
        private fun <T> resetStrategySafe(target: UploadTarget<T>) {
            target.getStrategy()?.backoff()
            SelectionHost.onSendFailed()
        }

        // 请求未成功时，在后台回退发送策略
        fun <T> scheduleStrategyReset(target: UploadTarget<T>) {
            submitTask { resetStrategySafe(target) }
        }

        /**
         * Retries deletion of the pending ids without sending anything; unlike syncDeleteSet, it
         * waits with no timeout.
         */
        fun <T> purgeDeletedActions(target: UploadTarget<T>) {
            if (target.shouldDeleteSet.isEmpty()) return
            try {
                val deleteCount = CacheManager.deleteEventsByIdsAsync(target.shouldDeleteSet).get().toInt()
                // A non-zero count clears the whole set; on zero or on an exception the ids stay
                // pending for the next try.
                if (deleteCount != 0) {
                    target.shouldDeleteSet.clear()
                }
            } catch (e: Exception) {
                Logger2.logError(e.toString())
            }
        }

        /**
         * Returns null when no config is registered for eventType, which makes sendEvents return
         * early.
         */
        fun <T> findStrategy(target: UploadTarget<T>): UploadConfig? {
            return UploadConfigs.configs[target.eventType]
        }

        /**
         * Ignores target; the fingerprint becomes the X-SPC-DF header in sendRequest.
         */
        fun <T> deviceUuid(target: UploadTarget<T>): String {
            return DeviceInfoManager.getFingerPrint()
        }

        /**
         * Fire-and-forget: the submit result is dropped, so callers never wait for the task.
         */
        private fun submitTask(task: () -> Unit) {
            ExecutorsManager.networkService.submit(Runnable { task() })
        }
    }
}
