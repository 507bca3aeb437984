/*
 * Batches cached install events for event type 10 into one JSON array and posts it to the tracking
 * URL that URLConvert rewrites for this type. Both build methods parse each stored string into the
 * array. They return null when nothing was added, so an empty batch yields no body.
 */
package com.dalveren.shopeetracker.eventhandler.sender.subsender

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.eventhandler.sender.EventSenderInterface
import com.dalveren.shopeetracker.utils.GsonUtils

class UBTActionInstallRealtimeSender : EventSenderInterface<JsonElement> {

    override val eventType = 10
    /**
     * Computed once at construction, so ShopeeTracker's instance and trackingUrl must be ready
     * before this sender is created.
     */
    override val endPoint: String =
        URLConvert.handler(ShopeeTracker.getInstance().trackingUrl, eventType)
    override val shouldDeleteSet = HashSet<Long>()

    override fun buildPostData(cacheModels: List<CacheModel>): JsonElement? {
        val jsonArray = JsonArray()
        cacheModels.forEach {
            // There is no try here, so an exception thrown while parsing any one entry leaves the
            // loop and the whole call.
            jsonArray.add(GsonUtils.fromStringWithoutCatch(it.data))
        }
        return if (jsonArray.size() == 0) {
            null
        } else {
            jsonArray
        }
    }

    override fun buildPostStringData(cacheModels: List<String>): JsonElement? {
        val jsonArray = JsonArray()
        cacheModels.forEach {
            jsonArray.add(GsonUtils.fromStringWithoutCatch(it))
        }
        return if (jsonArray.size() == 0) {
            null
        } else {
            jsonArray
        }
    }
}
