/*
 * Function object that returns the owner's cache folder list when invoked.
 */
package com.dalveren.libdeviceinfo.app

internal class AppInternalStorageSnapshotCache1stLevelFolder(private val owner: AppInternalStorageSnapshot) : Function0<List<Any>> {

    override fun invoke() = owner.listCacheFolders()
}
