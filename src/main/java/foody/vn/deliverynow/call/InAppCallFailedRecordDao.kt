/*
 * Counts failed in-app calls per conversation and stores each count as Gson JSON in a
 * multi-process MMKV store. needRecord checks whether an end reason's code is in the configured
 * list. insertRecord adds one to the stored count, isFailedTooManyTimes compares that count with
 * the configured maximum, and clearRecord removes the entry. The companion's purge runs in the
 * background and deletes entries more than a day old. The config values and the MMKV handle are
 * loaded once and shared.
 */
package foody.vn.deliverynow.call

import androidx.annotation.Keep
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.model.dao.IFailRecordDao
import com.tencent.mmkv.MMKV
import foody.vn.deliverynow.global.config.AppConfigHolder
import json.gson.fromJsonOrNull
import json.gson.toJsonString
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InAppCallFailedRecordDao : IFailRecordDao {

    /**
     * The timestamp is set only when a record is first created, and insertRecord keeps a stored
     * record's timestamp, so it marks the first failure, not the latest one.
     */
    @Keep
    data class FailedRecordInfo(
        var count: Int = 0,
        var timestamp: Long = System.currentTimeMillis()
    )

    companion object {
        /**
         * This is read on first use and then cached, so later config changes are not seen by this
         * process.
         */
        val mMaxFailedCount by lazy {
            AppConfigHolder.getAppConfigManager().getCurrentConfig().inAppCallConfig.notAnswerMaxCount
        }
        val mFailedReasons by lazy {
            AppConfigHolder.getAppConfigManager().getCurrentConfig().inAppCallConfig.failedReasons
        }
        val mFailedRecordDao by lazy {
            MMKV.mmkvWithID("InAppCallFailedRecord", MMKV.MULTI_PROCESS_MODE)
        }

        // Removes records older than one day.
        fun purge() {
            GlobalScope.launch(AppDispatchers.background()) {
                // The cutoff is 86,400,000 ms, which is 24 hours before now. JSON that cannot be
                // read falls back to a fresh record stamped now, so that entry is kept.
                val expiredPoint = System.currentTimeMillis() - (1000 * 60 * 60 * 24)
                mFailedRecordDao.allKeys()?.mapNotNull { key ->
                    val json = mFailedRecordDao.getString(key, null)
                    val data = json?.fromJsonOrNull<FailedRecordInfo>() ?: FailedRecordInfo()
                    if (data.timestamp < expiredPoint) {
                        key
                    } else {
                        null
                    }
                }?.forEach {
                    LogManager.debug("InAppCallFailedRecordDao") {
                        "purge() >>> order $it"
                    }
                    mFailedRecordDao.edit().remove(it).apply()
                }
            }
        }
    }

    override suspend fun clearRecord(conversationId: String) {
        mFailedRecordDao.edit().remove(conversationId).apply()
    }

    override suspend fun insertRecord(conversationId: String, reason: String) {
        val json = mFailedRecordDao.getString(conversationId, null)
        // A missing or unreadable entry starts from count 0, so the first failure stores count 1.
        val current = json?.fromJsonOrNull<FailedRecordInfo>() ?: FailedRecordInfo()
        current.apply {
            count += 1
        }
        LogManager.debug("InAppCallFailedRecordDao") {
            "insertRecord() >>> $conversationId, reason $reason count ${current.count} timestamp ${current.timestamp}"
        }
        mFailedRecordDao.edit().putString(conversationId, current.toJsonString()).apply()
    }

    override suspend fun isFailedTooManyTimes(conversationId: String): Boolean {
        val json = mFailedRecordDao.getString(conversationId, null)
        val current = json?.fromJsonOrNull<FailedRecordInfo>() ?: FailedRecordInfo()
        val count = current.count
        LogManager.warn("InAppCallFailedRecordDao") {
            "isFailedTooManyTimes() >>> $conversationId, count ${current.count} maxCount $mMaxFailedCount timestamp ${current.timestamp}"
        }
        // For example, with a maximum of 3, this becomes true once three failures are recorded; a
        // missing entry gives count 0.
        return count >= mMaxFailedCount
    }

    override fun needRecord(callEndReason: EndReason): Boolean {
        return mFailedReasons.contains(callEndReason.reportCode)
    }
}
