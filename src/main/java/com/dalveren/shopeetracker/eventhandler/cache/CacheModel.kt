package com.dalveren.shopeetracker.eventhandler.cache

/**
 * 描述：代表本地事件存储的实体
 */
data class CacheModel(val id: Long, val type: Int, val data: String)
