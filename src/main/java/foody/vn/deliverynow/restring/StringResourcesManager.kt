/*
 * Refreshes the downloaded strings at most once per EXPIRED_IN_SECONDS window.
 * downloadAndSaveStringResources exits early if the delivery meta has no language URL or the last
 * check is too recent. Otherwise it fetches and applies the model on the IO dispatcher.
 * applyLanguageModel passes the map with the default language to Restring.h only on the first
 * check or when the server timestamp is newer, then records the check time.
 */
package foody.vn.deliverynow.restring

import app.navigate.ResourceCache
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.utils.FoodySettings
import com.ice.restring.Restring
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.withContext

class StringResourcesManager {

    suspend fun downloadAndSaveStringResources() {
        //step1
        val downLoadUrl = getDownloadImg18nUrl() ?: return

        if (shouldDownloadStrings().not()) {
            return
        }

        //step2
        withContext(AppDispatchers.io()) {
            val downloadModels = DownloadStringResource().fetchStringResources(downLoadUrl)

            //step3
            applyLanguageModel(downloadModels)
        }
    }

    private fun getDownloadImg18nUrl(): String? {
        return DNGlobalData.getInstance().getDeliveryMeta()?.languageResource
    }

    private fun shouldDownloadStrings(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Times are in seconds. A stored lastCheckTime of 0 is far enough in the past that the
        // first check always passes.
        return currentTimeMillis / 1000 - ResourceCache.getInstance().lastCheckTime >= EXPIRED_IN_SECONDS
    }

    //step3
    private fun applyLanguageModel(languageModel: StringModelWrapper?) {
        // A null model returns before lastCheckTime is updated, so a failed download does not
        // start a new wait.
        if (languageModel == null) return
        //step1
        val lastCheckTime = ResourceCache.getInstance().lastCheckTime
        val lastUpdate = languageModel.lastUpdate
        val lastServerTimeStamp = ResourceCache.getInstance().lastServerTimeStamp
        // For example, with a stored timestamp of 100 and a downloaded one of 100, the map is
        // skipped and only the check time advances.
        if (lastCheckTime == 0L || lastUpdate > lastServerTimeStamp) {
            //step2
            val data = languageModel.mapLanguages
            if (languageModel.mapLanguages.isNotEmpty()) {
                val defLanguage: String = FoodySettings.getInstance().defaultLanguage
                Restring.h(defLanguage, data)
            }

            //step3
            ResourceCache.getInstance().lastServerTimeStamp = lastUpdate
        }

        //step4
        ResourceCache.getInstance().lastCheckTime = System.currentTimeMillis() / 1000
    }

    companion object {
        // twelve hours
        private const val EXPIRED_IN_SECONDS = 43200L
    }
}
