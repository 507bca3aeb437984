/*
 * Function object returning the owner's user-data folder list on each invocation.
 */
package com.dalveren.libdeviceinfo.app

internal class AppInternalStorageSnapshotUserData1stLevelFolder(private val owner: AppInternalStorageSnapshot) : Function0<List<Any>> {

    override fun invoke() = owner.listUserDataFolders()
}
