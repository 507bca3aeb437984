/*
 * Provides a key-value store for the SDK. By default it is backed by a private SharedPreferences
 * file, and setPrefsWrapper can replace it. Every put goes into one shared editor created lazily
 * from that file, so writes from different callers build up until commit writes them on an IO
 * coroutine. Reads go straight to the SharedPreferences, so a put is visible only after its commit
 * has run.
 */
package com.dalveren.apm.base.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.dalveren.apm.base.log.ApmLog
import apmconfig.ApmConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalveren.apm.base.extension.LazyFactory
import prefs.PrefsStore

object SpUtils {
    private val systemPrefsLazy: Lazy<SharedPreferences> =
        LazyFactory.create {
            ApmConfig.getContext().getSharedPreferences("sp_apm_sdk", Context.MODE_PRIVATE)
        }

    /**
     * One editor instance is reused for all puts, so every pending change stays here until it is
     * committed.
     */
    private val editorLazy: Lazy<SharedPreferences.Editor> =
        LazyFactory.create {
            systemPrefs.edit()
        }

    private val editor: SharedPreferences.Editor
        get() = editorLazy.value

    private val systemPrefs: SharedPreferences
        get() = systemPrefsLazy.value

    fun getPrefsWrapper(): PrefsStore {
        return prefsWrapper
    }

    /**
     * Replaces the store that getPrefsWrapper returns for all later callers.
     */
    fun setPrefsWrapper(prefs: PrefsStore) {
        prefsWrapper = prefs
    }

    private var prefsWrapper: PrefsStore = object : PrefsStore {

        override fun getInt(key: String?, defValue: Int): Int {
            return systemPrefs.getInt(key, defValue)
        }

        override fun putInt(key: String?, value: Int): PrefsStore {
            editor.putInt(key, value)
            return this
        }

        override fun getLong(key: String?, defValue: Long): Long {
            return systemPrefs.getLong(key, defValue)
        }

        override fun putLong(key: String?, value: Long): PrefsStore {
            editor.putLong(key, value)
            return this
        }

        override fun getBoolean(key: String?, defValue: Boolean): Boolean {
            return systemPrefs.getBoolean(key, defValue)
        }

        override fun putBoolean(key: String?, value: Boolean): PrefsStore {
            editor.putBoolean(key, value)
            return this
        }

        override fun getString(key: String?, defValue: String?): String? {
            // A null or empty default becomes "", so a missing key returns "" rather than null.
            return systemPrefs.getString(key, if (TextUtils.isEmpty(defValue)) "" else defValue)
        }

        override fun putString(key: String?, value: String?): PrefsStore {
            editor.putString(key, value)
            return this
        }

        override fun commit(): Boolean {
            editor?.let {
                // The write runs off the caller's thread. The method returns true before the write
                // finishes, and a failure is only logged.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        it.commit()
                    } catch (e: Exception) {
                        ApmLog.error("SpUtils", e)
                    }
                }
            }
            return true
        }

        override fun apply() {
            // Delegates to commit, so it uses the same background write.
            commit()
        }
    }
}
