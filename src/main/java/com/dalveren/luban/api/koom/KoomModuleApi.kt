/*
 * Contract for watching objects under a key and forcing a dump.
 */
package com.dalveren.luban.api.koom

interface KoomModuleApi {
    fun addWatchObject(obj: Any, key: String)
    fun forceDump()
}
