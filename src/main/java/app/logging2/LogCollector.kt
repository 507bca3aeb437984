/*
 * Defines a log sink that takes structured reports, leveled messages built lazily from lambdas, an
 * upload URL and app configuration.
 */
package app.logging2

import app.config.AppConfig
import com.dalveren.android.log.service.data.LogCollectMsg

interface LogCollector {

    fun reportLog(logInfo: LogCollectMsg)

    fun logVerbose(tag: String, msgProvider: () -> String)

    fun logDebug(tag: String, msgProvider: () -> String)

    fun logInfo(tag: String, msgProvider: () -> String)

    fun logWarn(tag: String, msgProvider: () -> String)

    fun logError(tag: String, msgProvider: () -> String)

    fun setUploadUrl(url: String)

    fun configure(config: AppConfig)
}
