/*
 * Holds two lazy folder lists whose initializers are function objects calling back into this
 * instance; both list methods return empty lists.
 */
package com.dalveren.libdeviceinfo.app

internal class AppInternalStorageSnapshot {

    /**
     * Declared above the lazy properties so they are set first.
     */
    private val cache1stLevelFolderDelegate = AppInternalStorageSnapshotCache1stLevelFolder(this)

    private val userData1stLevelFolderDelegate = AppInternalStorageSnapshotUserData1stLevelFolder(this)

    private val cache1stLevelFolder by lazy(cache1stLevelFolderDelegate)

    private val userData1stLevelFolder by lazy(userData1stLevelFolderDelegate)

    internal fun listCacheFolders(): List<Any> = emptyList()

    internal fun listUserDataFolders(): List<Any> = emptyList()
}
