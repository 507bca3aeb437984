/*
 * Batches cached data-point strings into one JSON array for event type 4 and sends it
 * uncompressed. buildPostData takes each cached model's data string, and buildPostStringData
 * parses each one with GsonUtils. The request body, sending, loading and deletion use the
 * interface defaults.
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

class DataPointSender : EventSenderInterface<JsonElement?> {
    override val eventType: Int = 4

    /**
     * Because eventType is declared above, the handler receives 4 rather than an uninitialized 0.
     * The endpoint is fixed when the sender is built.
     */
    override val endPoint: String =
        URLConvert.handler(ShopeeTracker.getInstance().trackingUrl, eventType)

    /**
     * This explicitly turns off gzip for this sender.
     */
    override val needGzip: Boolean = false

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
        // The array gets one element per input string, with null parse results stored as JsonNull,
        // so only an empty list gives null.
        return if (box.size() == 0) {
            null
        } else {
            box
        }
    }

    override fun generateRequestBodyAndHeader(data: JsonElement?): Pair<RequestBody, String?> {
        // This passes through to the interface default unchanged, like the other overrides below
        // it.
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
