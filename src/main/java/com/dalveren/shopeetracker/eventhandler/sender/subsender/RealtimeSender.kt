/*
 * Batches cached realtime event strings into one JSON array for event type 7. buildPostData takes
 * the data string of each cached model, and buildPostStringData parses every entry with GsonUtils
 * into the array. needGzip is inherited from the interface. Building the request, sending, loading
 * and deleting all use the interface defaults.
 */
package com.dalveren.shopeetracker.eventhandler.sender.subsender

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.eventhandler.sender.EventSenderInterface
import com.dalveren.shopeetracker.utils.GsonUtils
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class RealtimeSender : EventSenderInterface<JsonElement?> {
    override val eventType: Int = 7

    /**
     * This depends on eventType being declared first, so the handler receives 7. The endpoint is
     * resolved once, when the sender is built.
     */
    override val endPoint: String =
        URLConvert.handler(ShopeeTracker.getInstance().trackingUrl, eventType)

    override val shouldDeleteSet = HashSet<Long>()

    override fun buildPostData(cacheModels: List<CacheModel>): JsonElement? {
        return buildPostStringData(cacheModels.map {
            it.data
        })
    }

    override fun buildPostStringData(cacheModels: List<String>): JsonElement? {
        val box = JsonArray()
        cacheModels.forEach {
            box.add(GsonUtils.fromString(it))
        }
        // Because JsonArray keeps a null element as JsonNull, three input strings always give size
        // 3, and only an empty input list returns null.
        return if (box.size() == 0) {
            null
        } else {
            box
        }
    }

    override fun generateRequestBodyAndHeader(data: JsonElement?): Pair<RequestBody, String?> {
        return super.generateRequestBodyAndHeader(data)
    }

    override fun sendData(data: JsonElement?): Response<ResponseBody> {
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
