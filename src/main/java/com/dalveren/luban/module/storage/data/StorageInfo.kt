/*
 * Holds one storage measurement record as a StorageModuleBase whose size and timestamp fields
 * start at -1 until they are filled in, while diskTotalSize starts at 0. StoragePbInfo reads these
 * fields into a metric. The shared VERSION constant tags both that metric and the text form built
 * here.
 */
package com.dalveren.luban.module.storage.data

import app.storage2.StorageModuleBase
import com.dalveren.luban.api.storage.data.PayloadItem
import com.dalveren.luban.ccms.BaseExtraConfig
import com.dalveren.luban.ccms.CcmsConfig
import java.util.UUID

/**
 * Each new instance draws a fresh random recordUUID unless one is passed in. The two folder lists
 * are marked transient, so serializers that honour that JVM modifier leave them out.
 */
data class StorageInfo(
    val eventType: Int = 1010,
    var totalSize: Long = -1,
    var dataSize: Long = -1,
    var cacheSize: Long = -1,
    var appSize: Long = -1,
    var internalSize: Long = -1,
    var externalSize: Long = -1,
    var installSize: Long = -1,
    var diskTotalSize: Long = 0,
    var appLastUpdateData: Long = -1,
    var appFirstInstallData: Long = -1,
    var collectCost: Long = -1,
    var payload: String = "",
    var recordUUID: String = UUID.randomUUID().toString(),
    var dataBroken: Boolean = false,
    var blackConfig: String = "",
    var pieceIndex: Int = 0,
    var pieceCount: Int = 0,
    @Transient var itemList: List<PayloadItem> = listOf(),
    @Transient var allFolders: MutableList<PayloadItem> = mutableListOf<PayloadItem>()
) :
    StorageModuleBase() {

    override fun getExtraConfig(): BaseExtraConfig? {
        return CcmsConfig.storageMonitor
    }

    /**
     * Puts each field on its own line, appends VERSION, and leaves out itemList and allFolders.
     * collectCost is printed under the label collect_cost.
     */
    override fun toString(): String =
        "\n StorageInfo(eventType=$eventType" +
            ",\n totalSize=$totalSize" +
            ",\n dataSize=$dataSize" +
            ",\n cacheSize=$cacheSize" +
            ",\n appSize=$appSize" +
            ",\n internalSize=$internalSize" +
            ",\n externalSize=$externalSize" +
            ",\n installSize=$installSize" +
            ",\n diskTotalSize=$diskTotalSize" +
            ",\n appLastUpdateData=$appLastUpdateData" +
            ",\n appFirstInstallData=$appFirstInstallData" +
            ",\n collect_cost=$collectCost" +
            ",\n recordUUID=$recordUUID" +
            ",\n dataBroken=$dataBroken" +
            ",\n pieceIndex=$pieceIndex" +
            ",\n pieceCount=$pieceCount" +
            ",\n blackConfig=$blackConfig" +
            ",\n version=$VERSION" +
            ",\n payload=$payload)"

    companion object {
        const val VERSION = "v4"
    }
}
