package com.dalveren.luban.common.looper

/**
 * An element of a LimitLinkedQueue that clears itself for reuse once the queue evicts it.
 */
interface CacheCleaner {
    fun recycle()
}
