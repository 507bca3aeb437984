package storage

/**
 * Receives a completed storage summary snapshot.
 */
internal interface StorageSummaryListener {
    fun onStorageSummary(storageSummaryInfo: StorageSummaryInfo)
}
