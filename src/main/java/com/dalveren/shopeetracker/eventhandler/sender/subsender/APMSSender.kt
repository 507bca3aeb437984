/*
 * Packs cached event strings into one Monitor.Info protobuf message and posts it as raw bytes,
 * without gzip. buildPostData takes each cached model's data string and passes the list to
 * buildPostStringData, which Base64-decodes each entry, logs and skips entries that fail, and
 * serializes the rest. generateRequestBodyAndHeader wraps those bytes for sending. Loading,
 * sending and deletion are left to the interface defaults.
 */
package com.dalveren.shopeetracker.eventhandler.sender.subsender

import android.util.Base64
import com.google.protobuf.ByteString
import com.dalveren.apms.model.Monitor
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.eventhandler.sender.EventSenderInterface
import com.dalveren.shopeetracker.utils.Logger
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class APMSSender : EventSenderInterface<ByteArray> {
    override val eventType: Int = 5

    override val needGzip: Boolean = false

    override val shouldDeleteSet = HashSet<Long>()

    /**
     * Read once when the sender is built, so the tracker's apmsTrackingUrl must be set before
     * then; a null URL is replaced by an empty string.
     */
    override val endPoint: String = ShopeeTracker.getInstance().apmsTrackingUrl ?: ""

    override fun buildPostData(cacheModels: List<CacheModel>): ByteArray? {
        return buildPostStringData(cacheModels.map {
            it.data
        })
    }

    override fun buildPostStringData(cacheModels: List<String>): ByteArray? {
        val builder = Monitor.Info.newBuilder()
        val binaryData = ArrayList<ByteString>()
        cacheModels.forEach {
            try {
                // A malformed entry throws here, and only that entry is dropped: from three
                // strings with one bad, the message carries two data items, and with none valid
                // the method returns null.
                val binData = ByteString.copyFrom(Base64.decode(it, Base64.NO_WRAP))
                binaryData.add(binData)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        if (binaryData.isEmpty()) {
            return null
        }
        builder.addAllData(binaryData)
        return builder.build().toByteArray()
    }

    override fun generateRequestBodyAndHeader(data: ByteArray): Pair<RequestBody, String?> {
        // The body is typed application/octet-stream, and the second value, the header, is null.
        return Pair(RequestBody.create(MediaType.parse("application/octet-stream"), data), null)
    }

    override fun sendData(data: ByteArray): Response<ResponseBody> {
        return super.sendData(data)
    }

    override fun handleData() {
        super.handleData()
    }

    override fun loadData(): List<CacheModel> {
        return super.loadData()
    }

    override fun sendDataDirectly(data: List<String>) {
        super.sendDataDirectly(data)
    }


    override fun delete() {
        super.delete()
    }

    override fun deleteAction(cacheModels: List<CacheModel>) {
        super.deleteAction(cacheModels)
    }

}
