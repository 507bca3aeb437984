/*
 * Shares typed data from an Activity, given either an object or a JSON string. shareJsonString
 * parses the string with Gson into getDataClass(). share then checks canShare, then isValid, and
 * only then calls the subclass's doShare. A ConfigItem common to all subclasses must be set
 * through setContext before getContext is used.
 */
package com.dalveren.sharing

import android.app.Activity
import app.config2.ConfigItem
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dalveren.sharing.model.ShareResult
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

abstract class Share<T> {

    companion object {
        /**
         * Shared by every Share subclass; getContext throws IllegalArgumentException until
         * setContext runs.
         */
        private var context: ConfigItem? = null

        fun setContext(context: ConfigItem) {
            this.context = context
        }

        fun getContext(): ConfigItem {
            return context
                ?: throw IllegalArgumentException("Need to initialize [Share.setContext] first")
        }

    }

    open fun canShare(activity: Activity): Boolean {
        return true
    }

    abstract fun getDataClass(): Class<T>

    val gson = Gson()

    /**
     * Runs on the dispatcher from Dispatchers.Default; availability is checked before the data, so an
     * unavailable share wins over invalid data.
     */
    suspend fun share(activity: Activity, data: T?) = withContext(Dispatchers.Default) {
        if (!canShare(activity)) return@withContext ShareResult.shareUnavailable()
        if (data == null || !isValid(data)) return@withContext ShareResult.invalidData()
        doShare(activity, data)
    }

    suspend fun shareJsonString(
        activity: Activity,
        jsonStr: String?
    ) = withContext(Dispatchers.Default) {
        var data: T? = null
        try {
            // A null or empty string yields null here, which share then reports as invalid data.
            data = gson.fromJson(jsonStr, getDataClass())
        } catch (e: JsonParseException) {
            return@withContext ShareResult.invalidData(e.message)
        }
        share(activity, data)
    }

    abstract fun isValid(data: T): Boolean

    abstract suspend fun doShare(activity: Activity, data: T): ShareResult
}
