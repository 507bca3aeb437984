package app.network2

import app.cache2.CacheModel2

/**
 * Told by the tracker SDK when a batch of cached events starts sending, is sent, or fails.
 */
interface TrackerEventListener {
    fun onStartSendEvents(tag: String?, cacheModels: MutableList<CacheModel2>?)

    fun onSuccessSendEvents(tag: String?, cacheModels: MutableList<CacheModel2>?)

    fun onErrorSendEvents(tag: String?, e: Exception?, cacheModels: MutableList<CacheModel2>?)
}
