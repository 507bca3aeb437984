package com.dalveren.shopeetracker.interfaces

import com.dalveren.shopeetracker.eventhandler.cache.CacheModel

/** The host's hook on each batch upload: started, sent, failed. */
interface TrackEventsLogger {
    fun onStartSendEvents(tag: String?, cacheModels: List<CacheModel>)
    fun onSuccessSendEvents(tag: String?, cacheModels: List<CacheModel>)
    fun onErrorSendEvents(tag: String?, t: Throwable, cacheModels: List<CacheModel>)
}
