/*
 * Sends cached events in the v3 format: all queued CacheModels are packed into one JSON body
 * holding the device uuid, a meta object and an events array. The endpoint is derived from the
 * tracker's configured URL, and the sender exposes a set of ids for the shared sending code to
 * use.
 */
package com.dalveren.shopeetracker.eventhandler.sender.subsender

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.eventhandler.sender.EventSenderInterface
import com.dalveren.shopeetracker.utils.GsonUtils

import qe0.TrackerInfo
import qe0.TrackerInfoProvider

class V3Sender : EventSenderInterface<JsonElement> {
    private val eventType = 2
    private val trackingDataUUID = "uuid"
    private val trackingDataMeta = "meta"
    private val trackingDataEvents = "events"

    /**
     * Returned by reference, so callers add to and clear this same set and its contents last
     * across calls.
     */
    private val shouldDeleteSet = hashSetOf<Long>()

    override fun getShouldDeleteSet(): HashSet<Long> {
        return shouldDeleteSet
    }

    override fun getEndPoint(): String {
        // v3 events are posted to the tracking URL without the /v4 segment
        return ShopeeTracker.getInstance().trackingUrl.replace("/v4/tr", "/tr", false)
    }

    override fun getEventType(): Int {
        return eventType
    }

    override fun buildPostData(cacheModels: List<CacheModel>): JsonElement {
        val trackerData = JsonObject()
        val trackerInfo: TrackerInfo = TrackerInfoProvider.getInstance().info()
        val configImplementation = ShopeeTracker.getInstance().configInstance
        trackerData.addProperty(trackingDataUUID, trackerInfo.uuid())
        // Serializing TrackerInfo and parsing it back yields a mutable JsonObject, which allows
        // userid and rn_version to be added only when a config instance exists.
        val meta = GsonUtils.fromString(GsonUtils.toJson(trackerInfo, true))
        if (configImplementation != null) {
            meta.addProperty("userid", configImplementation.getUserId())
            meta.addProperty("rn_version", configImplementation.getRNVersion())
        }
        trackerData.add(trackingDataMeta, meta)
        val eventArray = JsonArray()
        // Each model's data string is parsed and added in list order, so the array order matches
        // the input order.
        cacheModels.forEach {
            val eventJson = GsonUtils.fromString(it.data)
            eventArray.add(eventJson)
        }
        trackerData.add(trackingDataEvents, eventArray)
        return trackerData
    }
}
