/*
 * Implements CyviVexModuleApi with no behaviour: report and collect calls return at once, no lock
 * or cache directory is given, and the attribute info map is empty.
 */
package app.cyvivex

import com.dalveren.luban.api.cyvivex.CyviVexModuleApi
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

class CyviVexReporter : CyviVexModuleApi {
    override fun fileLock(): Lock? {
        return null
    }

    override fun collectAndReport(
        cyviVexData: String,
        dreBundleVersion: String,
        dreBundleName: String,
        dreEngineVersion: String,
        cyviVexType: CyviVexModuleApi.DreReportType
    ) {
    }

    override fun reportCyviVexData(file: File?, eventUUID: String) {

    }

    override fun cacheDir(): CacheDirectory? {
        return null
    }

    override suspend fun reportExistsData() {
    }

    /**
     * Returns an empty map, so callers find no attributes to read.
     */
    override fun reportDreAttributeInfo(): Map<String?, Int?> {
        return emptyMap()
    }

}
