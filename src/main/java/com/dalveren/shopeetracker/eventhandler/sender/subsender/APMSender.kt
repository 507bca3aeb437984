/*
 * Gathers cached event strings into one JSON array for event type 3. buildPostData takes each
 * cached model's data string and hands the list to buildPostStringData, which parses every string
 * with GsonUtils. Building the request, sending, loading and deletion use the interface defaults.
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

class APMSender : EventSenderInterface<JsonElement?> {
    override val eventType: Int = 3

    override val shouldDeleteSet = HashSet<Long>()

    /**
     * This is set after eventType, so the handler gets 3; if it were declared above eventType, it
     * would read 0. It is computed only once, when the sender is built.
     */
    override val endPoint: String =
        URLConvert.handler(ShopeeTracker.getInstance().trackingUrl, eventType)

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
        // JsonArray.add stores a null element as JsonNull, so the array's size matches the input
        // count: two strings give size 2, and only an empty list gives null.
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
