/*
 * Sends event type 6 events, reading first from an in-memory UBT cache and falling back to the
 * inherited loader when that cache is empty. The sendFromMemory flag set by loadData tells the
 * following deleteAction which store to clear. So deleteAction must run after the loadData whose
 * batch it acknowledges.
 */
package com.dalveren.shopeetracker.eventhandler.sender.subsender

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.eventhandler.sender.EventSenderInterface
import com.dalveren.shopeetracker.utils.GsonUtils
import app.tracker2.ExceptionReporter

/**
 * 优先从 UBT 内存缓存中取待发送的数据
 * */
class UBTSender : EventSenderInterface<JsonElement> {

    override val eventType: Int = 6
    override val endPoint: String =
        URLConvert.handler(ShopeeTracker.getInstance().trackingUrl, eventType)
    override val needZstd: Boolean = true
    override val shouldDeleteSet = HashSet<Long>()
    private var sendFromMemory = false

    private fun loadDataFromUbtCache(): List<String> {
        // 按策略的发送条数限制读取数量
        val ubtDataList = CacheManager.queryUbtMemoryCache(strategy!!.sendCount)
        return if (ubtDataList.isEmpty()) {
            emptyList()
        } else {
            ubtDataList
        }
    }

    override fun loadData(): List<CacheModel> {
        // Without a strategy neither store is read, and sendFromMemory keeps its previous value.
        if (strategy == null) {
            return emptyList()
        }
        // 如果 UBT 缓存内有，则从 UBT 缓存中拿
        val ubtDataList = loadDataFromUbtCache()
        if (ubtDataList.isNotEmpty()) {
            sendFromMemory = true
            ExceptionReporter.reportMemoryQuery()
            // Every memory string becomes CacheModel(0L, eventType, it), with the same 0L first
            // field, so deletion for this path goes by count.
            return ubtDataList.map {
                CacheModel(0L, eventType, it)
            }
        }

        // Reset so that an earlier memory batch does not make deleteAction clear memory for a
        // batch loaded from the default source.
        sendFromMemory = false
        // 否则走默认的加载逻辑
        return super.loadData()
    }

    override fun deleteAction(cacheModels: List<CacheModel>) {
        if (sendFromMemory) {
            // Removes as many memory entries as the batch held, for example 20 after a batch of
            // 20, rather than matching items.
            CacheManager.removeUbtMemoryCache(cacheModels.size)
        } else {
            super.deleteAction(cacheModels)
        }
    }

    override fun buildPostData(cacheModels: List<CacheModel>): JsonElement? {
        val dataList: ArrayList<String> = ArrayList(cacheModels.size)
        cacheModels.forEach {
            dataList.add(it.data)
        }
        return buildPostStringData(dataList)
    }

    override fun buildPostStringData(cacheModels: List<String>): JsonElement? {
        val jsonArray = JsonArray()
        cacheModels.forEach {
            try {
                jsonArray.add(GsonUtils.fromStringWithoutCatch(it))
            } catch (e: Exception) {
                // Unlike the other senders, this one attaches the failing string itself to the
                // report.
                ExceptionReporter.report(e, ExceptionSubtypeEnum.DATABASE_TO_BODY, data = it)
            }
        }
        return if (jsonArray.size() == 0) {
            null
        } else {
            jsonArray
        }
    }
}
