/*
 * Callback that receives a StorageSummaryInfo through its single method.
 */
package storage

interface StorageSummaryListener {
    fun onStorageSummary(storageSummaryInfo: StorageSummaryInfo)
}
