/*
 * Builds zstd-flagged JSON array bodies for event type 9 install events, sent to the tracking URL
 * with "/event_batch" rewritten to "/tss/install/event_batch". Each cached string is parsed on its
 * own. A failure is reported under DATABASE_TO_BODY and only that entry is dropped, so three
 * entries with one malformed yield a two-element array. An empty array, from empty input or from
 * every entry failing, becomes null.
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

class UBTActionInstallSender : EventSenderInterface<JsonElement> {

    override val eventType = 9
    /**
     * Read once when the sender is constructed, from ShopeeTracker's current trackingUrl.
     */
    override val endPoint: String =
        URLConvert.handler(ShopeeTracker.getInstance().trackingUrl, eventType)
    override val shouldDeleteSet = HashSet<Long>()

    override val needZstd: Boolean = true

    override fun buildPostData(cacheModels: List<CacheModel>): JsonElement? {
        val jsonArray = JsonArray()

        // Unparseable entries are reported and skipped
        cacheModels.forEach {
            try {
                jsonArray.add(GsonUtils.fromStringWithoutCatch(it.data))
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

    /**
     * Runs the same per-entry parse-and-report loop as buildPostData, on raw strings instead of
     * CacheModel data.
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
