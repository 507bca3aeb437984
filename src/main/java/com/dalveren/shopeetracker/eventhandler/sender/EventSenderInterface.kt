/*
 * Sends cached tracking events of one event type to a server endpoint and removes them from the
 * local cache once the server accepts them. handleData takes the CacheManager upload lock, loads a
 * size-limited batch via loadData, has the implementer build the payload, compresses it in
 * generateRequestBodyAndHeader and posts it through SendEventAPI. Success deletes the batch and
 * failure or an exception leaves it cached; each outcome also runs the strategy's callbacks and
 * EventSendScheduler's on ExecutorsManager.dataService. Ids whose deletion removed nothing wait in
 * shouldDeleteSet, which is retried on the next deletion and filtered out of later batches.
 * sendDataDirectly posts caller-supplied strings without the cache or the lock.
 */
package com.dalveren.shopeetracker.eventhandler.sender

import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.deviceInfo.DeviceInfoManager
import com.dalveren.shopeetracker.eventhandler.EventSendScheduler
import com.dalveren.shopeetracker.eventhandler.EventSenderManager
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.strategy.EventTypeStrategy
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.GzipUtil
import com.dalveren.shopeetracker.utils.HttpClientHelper
import com.dalveren.shopeetracker.utils.Logger
import com.dalveren.shopeetracker.utils.ZstdUtils
import app.tracker2.ExceptionReporter
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implemented per event type; T is the payload type, and its toString() becomes the request body
 * text.
 */
internal interface EventSenderInterface<T> {

    val endPoint: String
    val eventType: Int

    /**
     * Returning null makes handleData delete the batch without sending it.
     */
    fun buildPostData(cacheModels: List<CacheModel>): T?
    fun buildPostStringData(cacheModels: List<String>): T?

    fun loadData(): List<CacheModel> {
        // No strategy registered for eventType means nothing is loaded; this guard also keeps the
        // strategy!! in loadDataFromDataBase from failing.
        val cStrategy = strategy ?: return emptyList()
        val userActions = loadDataFromDataBase()
        val shouldSendData = filterDataByShouldDelete(userActions)
        val filterDateByStrategy = filterDateByStrategy(shouldSendData)

        return filterDateByStrategy
    }

    val strategy: EventTypeStrategy?
        get() {
            // Looked up on every access, so a strategy replaced in EventTypeStrategyManager.dic is
            // seen by the next call.
            return EventTypeStrategyManager.dic[eventType] as EventTypeStrategy?
        }

    private fun loadDataFromDataBase(): List<CacheModel> {
        val cStrategy = strategy!!
        // The strategy's sendCount caps how many rows one batch reads.
        val count = cStrategy.sendCount
        val dataFromDB = CacheManager.queryAll(count, eventType)

        if (dataFromDB.isEmpty()) {
            return emptyList()
        }

        return dataFromDB
    }

    /**
     * Keeps records in order until their running byte total passes maxDataSize (1048576 by
     * default). With records of 600000 and 600000 bytes, the first is kept and the second makes
     * 1200000 and stops the loop. The first record is always kept, even when it alone passes the
     * limit.
     */
    private fun filterDateByStrategy(cacheModels: List<CacheModel>): List<CacheModel> {
        var maxDataSize = 0L
        val filterDateByStrategy = ArrayList<CacheModel>()

        for (i in cacheModels) {
            val byteArray = i.data.toByteArray()
            val size: Long = byteArray.size.toLong()
            val cStrategy = strategy
            val singleMaxDataSize = cStrategy?.singleMaxDataSize ?: 204800
            // A record over singleMaxDataSize (204800 by default) is only logged here, not
            // dropped.
            if (size > singleMaxDataSize) {
                ShopeeTracker.getInstance().handler?.info("TrackingSDK filterDateByStrategy $size > $singleMaxDataSize")
            }
            maxDataSize += size
            val sCStrategy = strategy
            val maxDataSize1 = sCStrategy?.maxDataSize ?: 1048576
            if (maxDataSize > maxDataSize1 && filterDateByStrategy.isNotEmpty()) {
                break
            }
            filterDateByStrategy.add(i)
        }
        return filterDateByStrategy
    }

    fun handleData() {
        val cStrategy = this.strategy
        if (cStrategy == null || !cStrategy.shouldUpload) {
            ShopeeTracker.getInstance().handler?.info("TrackingSDK handleData cStrategy == null || !cStrategy.shouldUpload type: $eventType")
            return
        }

        if (endPoint.isEmpty()) {
            ShopeeTracker.getInstance().handler?.info("TrackingSDK handleData endPoint.isEmpty() type: $eventType")
            return
        }

        // Declared outside the try so the catch block can report the batch that failed.
        var userActions: List<CacheModel> = emptyList()

        // Uploads are serialized through a lock in CacheManager; if another upload holds it
        // this call returns at once, before the try whose finally block releases the lock.
        if (!CacheManager.lockUploading()) return
        try {
            userActions = loadData()
            if (userActions.isEmpty()) {
                return
            }

            // The batch is deleted because a payload that cannot be built now will not be built
            // later either.
            val data = buildPostData(userActions) ?: run {
                deleteAction(userActions)
                return
            }
            ShopeeTracker.getInstance().trackLogger?.onStartSendEvents("endpoint: $endPoint", userActions)
            val response = sendData(data)

            if (!response.isSuccessful) {
                //failed
                val body = response.errorBody()
                // string() consumes the error body, so it is read once and kept in bodyStr.
                val bodyStr = body?.string()

                if (bodyStr != null) {
                    // A body that is not valid JSON makes Gson throw, which sends control to the
                    // catch block as a send exception.
                    val errorResponse = GsonUtils.gson.fromJson(bodyStr, ErrorResponse::class.java)
                    // Zstd errors from the server are passed to EventSenderManager instead of the
                    // strategy's fail handling.
                    when {
                        errorResponse?.isZstdError == true -> {
                            EventSenderManager.handleZstdFailed()
                        }
                        errorResponse?.isZstdDicError == true -> {
                            EventSenderManager.handleZstdDicFailed()
                        }
                        else -> {
                            sendFailed()
                        }
                    }
                } else {
                    sendFailed()
                }

                ShopeeTracker.getInstance().handler?.info("TrackingSDK response failed: body: $bodyStr type: $eventType")
            } else {
                //success
                sendSuccess(userActions)
                ShopeeTracker.getInstance().handler?.info("TrackingSDK response success: size: ${userActions.size} type: $eventType")
            }
        } catch (t: Exception) {
            // Only event type 6 is also reported to ExceptionReporter.
            if (eventType == 6) {
                ExceptionReporter.report(t, ExceptionSubtypeEnum.SEND_DATA)
            }
            sendException(userActions, t)
            ShopeeTracker.getInstance().handler?.info("TrackingSDK response exception: size: ${userActions.size} type: $eventType")
        } finally {
            // Runs after each return inside the try as well, so the lock taken above is always
            // released.
            CacheManager.unlockUploading()
        }
    }

    private fun sendException(
        userActions: List<CacheModel>,
        t: Exception,
    ) {
        // Strategy and scheduler callbacks run on the data executor, so the sending thread does
        // not run them.
        ExecutorsManager.dataService.submit {
            val cStrategy = strategy!!
            cStrategy.failHandle()
            EventSendScheduler.handleFail()
        }
        Logger.debug(t)
        ShopeeTracker.getInstance().trackLogger?.onErrorSendEvents("Exception from api.send $endPoint Thread name: ${Thread.currentThread().name}", t, userActions)
        ShopeeTracker.getInstance().handler?.info(t.stackTraceToString())
    }

    private fun sendFailed() {
        ExecutorsManager.dataService.submit {
            strategy?.failHandle()
            EventSendScheduler.handleFail()
        }
    }

    private fun sendSuccess(userActions: List<CacheModel>) {
        deleteAction(userActions)
        ShopeeTracker.getInstance().trackLogger?.onSuccessSendEvents("endpoint: $endPoint", userActions)
        ExecutorsManager.dataService.submit {
            val cStrategy = strategy!!
            cStrategy.successHandle()
            EventSendScheduler.handleSuccess()
        }
    }

    /**
     * Also retries every id left in shouldDeleteSet. With batch ids {1,2} and pending {5}, it
     * removes {1,2,5}; if none are removed, all three become pending, and otherwise all three are
     * cleared from pending.
     */
    fun deleteAction(cacheModels: List<CacheModel>) {
        val actionIdList = HashSet<Long>()
        for (action in cacheModels) {
            actionIdList.add(action.id)
        }

        Logger.debug("EVENT_SENDER", "before add delete actionIdList = $actionIdList")
        actionIdList.addAll(shouldDeleteSet)
        Logger.debug("EVENT_SENDER", "actionIdList = $actionIdList")

        if (actionIdList.isNotEmpty()) {
            val deleteResult = CacheManager.removeByIds(actionIdList)
            Logger.debug("EVENT_SENDER", "delete count = $deleteResult" + "actionIdList count = " + actionIdList.size)
            if (deleteResult == 0) {
                shouldDeleteSet.addAll(actionIdList)
            } else {
                shouldDeleteSet.removeAll(actionIdList)
            }
        }
        Logger.debug("EVENT_SENDER", "shouldDeleteSet = $shouldDeleteSet")
    }

    /**
     * Ids whose removal from the cache did not succeed; the implementer supplies the set, and it
     * outlives single calls.
     */
    val shouldDeleteSet: HashSet<Long>

    /**
     * Drops records already sent but not yet removed from the cache, so they are not uploaded a
     * second time.
     */
    private fun filterDataByShouldDelete(userActions: List<CacheModel>) : List<CacheModel>{
        Logger.debug("EVENT_SENDER", "shouldDeleteSet = $shouldDeleteSet")
        val mutableList = userActions.toMutableList()
        val iterator: MutableIterator<CacheModel> = mutableList.iterator()
        while (iterator.hasNext()) {
            if (shouldDeleteSet.contains(iterator.next().id)) {
                iterator.remove()
            }
        }
        Logger.debug("EVENT_SENDER", "should send userActions = $userActions")
        return mutableList

    }

    fun sendData(data: T): Response<ResponseBody> {
        val api = HttpClientHelper.getApi()
        val requestBodyAndHeader = generateRequestBodyAndHeader(data)
        // The device fingerprint goes in the X-SPC-DF header and the encoding from the pair in
        // Content-Encoding; execute() blocks until the response arrives.
        return api.send(endPoint, UUID, requestBodyAndHeader.second, requestBodyAndHeader.first).execute()
    }

    val needGzip: Boolean
        get() {
            return true
        }

    val needZstd: Boolean
        get() {
            return false
        }

    /**
     * Returns the request body and the Content-Encoding value. The default needZstd is false, so
     * zstd is used only when an implementer overrides it and zstdAvailable is true. A failed zstd
     * compression is recorded with EventSenderManager, which turns zstdAvailable off, and the body
     * falls back to gzip.
     */
    fun generateRequestBodyAndHeader(data: T): Pair<RequestBody, String?> {
        val ret: Pair<RequestBody, String?>
        val mediaType = MediaType.parse("application/json")
        ret = if (needZstd && zstdAvailable) {
            val byteArray = data.toString().toByteArray()
            val compressed = ZstdUtils.compress(byteArray)
            if (compressed == null) {
                EventSenderManager.handleZstdFailed()
                GzipUtil.createGzip(mediaType, data.toString())
            } else {
                val body = RequestBody.create(mediaType, compressed)
                Pair(body, "zstd")
            }
        } else {
            if (needGzip) {
                GzipUtil.createGzip(mediaType, data.toString())
            } else {
                val body = RequestBody.create(mediaType, data.toString())
                Pair(body, null)
            }
        }
        return ret
    }

    val UUID: String
        get() {
            return DeviceInfoManager.fingerPrint
        }

    fun delete() {
        // 清理已上报数据
        if (shouldDeleteSet.isEmpty()) return
        // The set is cleared only if at least one row was removed.
        val count = CacheManager.removeByIds(shouldDeleteSet)
        if (count != 0) {
            shouldDeleteSet.clear()
        }
    }

    /**
     * Unlike handleData, this neither takes the upload lock nor touches the cache, so a failed
     * send loses the data.
     */
    fun sendDataDirectly(data: List<String>) {
        val cStrategy = this.strategy
        if (cStrategy == null || !cStrategy.shouldUpload) {
            ShopeeTracker.getInstance().handler?.info("TrackingSDK handleData cStrategy == null || !cStrategy.shouldUpload type: $eventType")
            return
        }

        if (endPoint.isEmpty()) {
            ShopeeTracker.getInstance().handler?.info("TrackingSDK handleData endPoint.isEmpty() type: $eventType")
            return
        }

        if (data.isEmpty()) {
            return
        }

        // Null post data ends the call with no send and no callbacks.
        val postData = buildPostStringData(data) ?: return
        try {
            val resp = sendData(postData)

            if (!resp.isSuccessful) {
                //failed
                sendFailed()
            } else {
                //success
                ExecutorsManager.dataService.submit {
                    val cStrategy = strategy!!
                    cStrategy.successHandle()
                    EventSendScheduler.handleSuccess()
                }
            }
        } catch (t: Exception) {
            if (eventType == 6) {
                ExceptionReporter.report(t, ExceptionSubtypeEnum.SEND_DATA)
            }
            ExecutorsManager.dataService.submit {
                val cStrategy = strategy!!
                cStrategy.failHandle()
                EventSendScheduler.handleFail()
            }
            Logger.debug(t)
            ShopeeTracker.getInstance().handler?.info(t.stackTraceToString())
        }
    }

    /**
     * Becomes false once EventSenderManager records a zstd send failure, even while zstd stays
     * enabled.
     */
    val zstdAvailable : Boolean
        get() {
            val isEnableZstd = ShopeeTracker.getInstance().isEnableZstd
            val sendFailed = EventSenderManager.sendZstdFailed
            return isEnableZstd && !sendFailed
        }
}
