/*
 * Sends event type 8 affiliate events as a zstd-flagged JSON array to the tracking URL whose
 * "/event_batch" becomes "/tss/affiliate/event_batch". buildPostData only copies each CacheModel's
 * data string into a list and hands it to buildPostStringData, so both entry points share one
 * parsing path.
 */
package com.dalveren.shopeetracker.eventhandler.sender.subsender

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.eventhandler.sender.EventSenderInterface
import com.dalveren.shopeetracker.utils.GsonUtils
import app.tracker2.ExceptionReporter

class UBTAffiliateSender : EventSenderInterface<JsonElement> {

    override val eventType: Int = 8
    override val shouldDeleteSet = HashSet<Long>()

    override val needZstd: Boolean = true

    override val endPoint: String =
        URLConvert.handler(ShopeeTracker.getInstance().trackingUrl, eventType)

    override fun buildPostData(cacheModels: List<CacheModel>): JsonElement? {
        // Presized to the input count, and the strings keep the order of cacheModels.
        val dataList: ArrayList<String> = ArrayList(cacheModels.size)
        cacheModels.forEach {
            dataList.add(it.data)
        }
        return buildPostStringData(dataList)
    }

    /**
     * Entries that fail to parse are reported and skipped. If none survive, null is returned
     * instead of an empty array.
     */
    override fun buildPostStringData(cacheModels: List<String>): JsonElement? {
        val jsonArray = JsonArray()
        cacheModels.forEach {
            try {
                jsonArray.add(GsonUtils.fromStringWithoutCatch(it))
            } catch (e: Exception) {
                ExceptionReporter.report(e, ExceptionSubtypeEnum.DATABASE_TO_BODY)
            }
        }
        return if (jsonArray.size() == 0) {
            null
        } else {
            jsonArray
        }
    }
}
