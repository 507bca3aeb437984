/*
 * Uploads cached action events as one protobuf Monitor.Info whose data list holds each row's
 * Base64-decoded bytes, sent uncompressed as application/octet-stream. Batching, sending and
 * deletion bookkeeping go through UploadTarget.UploadHelper, which calls buildPostData and
 * sendData. flushEvents runs one send cycle, and purgeDeletedActions retries deleting the rows
 * still listed in shouldDeleteSet.
 */
package app.upload5

import android.util.Base64
import app.cache2.CacheModel2
import app.network2.Logger2
import app.upload6.UploadConfig
import app.upload5.UploadTarget.UploadHelper
import com.google.protobuf.ByteString
import com.dalveren.apms.model.Monitor
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class ActionUploader() : UploadTarget<ByteArray> {
    /**
     * Selects both the cached rows to query and the UploadConfigs entry for this uploader.
     */
    override val eventType: Int = 1
    override var needGzip = false
    /**
     * Ids that were sent successfully but whose cache deletion has not yet succeeded; they live in
     * memory for this instance only.
     */
    override val shouldDeleteSet = HashSet<Long>()

    override fun createRequestBody(data: ByteArray): RequestBody {
        return RequestBody.create(MediaType.parse("application/octet-stream"), data)
    }

    @Throws(IOException::class)
    override fun sendData(data: ByteArray): Response<ResponseBody> {
        return UploadHelper.sendRequest(this, data)
    }

    override fun buildPostData(cacheModels: List<CacheModel2>): ByteArray {
        val buildBan: Monitor.Info.Builder = Monitor.Info.newBuilder()
        val infos: MutableList<com.google.protobuf.ByteString> = mutableListOf()
        for (actionCacheModel2 in cacheModels) {
            try {
                // A row that fails to decode is logged and left out of the payload, yet its id is
                // still deleted after a successful send, because syncDeleteSet uses the whole
                // batch.
                val aggregateItem = ByteString.copyFrom(Base64.decode(actionCacheModel2.data, Base64.NO_WRAP))
                infos.add(aggregateItem)
            } catch (e: Exception) {
                Logger2.printException(e)
            }
        }
        buildBan.addAllData(infos)
        return buildBan.build().toByteArray()
    }

    override fun getEndPoint(): String {
        return service.holder.RemoteConfig2.getInstance().getEndPoint() ?: ""
    }

    override fun getStrategy(): UploadConfig? {
        return UploadHelper.findStrategy(this)
    }

    override fun getUUID(): String {
        return UploadHelper.deviceUuid(this)
    }

    /**
     * 清理已删除的事件
     */
    fun purgeDeletedActions() {
        UploadHelper.purgeDeletedActions(this)
    }


    /**
     * 发送基本操作事件
     */
    fun flushEvents() {
        UploadHelper.sendEvents(this)
    }
}
