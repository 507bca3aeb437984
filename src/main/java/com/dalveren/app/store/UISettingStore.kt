/*
 * Keeps one integer, the last connect time, through IntSpDelegate under this object's simple name
 * and key CONNECT_TIME, reading 0 until set.
 */
package com.dalveren.app.store

import com.dalveren.android.base.storage.sp.IntSpDelegate

object UISettingStore {

    /**
     * Renames the generated JVM setter so it does not clash with the public
     * setLastConnectTime(Int) below, which has the same JVM signature.
     */
    @set:JvmName("putLastConnectTime")
    private var lastConnectTime by IntSpDelegate(UISettingStore::class.java.simpleName, Key.CONNECT_TIME.content, 0)

    enum class Key(val content: String) {
        CONNECT_TIME("CONNECT_TIME")
    }

    fun readLastConnectTime(): Int {
        return lastConnectTime
    }

    fun setLastConnectTime(time: Int) {
        lastConnectTime = time
    }

}
