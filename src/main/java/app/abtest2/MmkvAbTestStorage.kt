/*
 * Stores AB-test strings behind AbTestStorage. The single key "Data" goes to a private
 * SharedPreferences file, and every other key goes to the default MMKV instance. The constructor
 * opens both stores, so it must run before store or load call MMKV.defaultMMKV(). Keys and values
 * are logged only while AbTestManager2.OverrideFlag is enabled.
 */
package app.abtest2

import android.content.Context
import android.content.SharedPreferences
import app.abtest.AbTestManager2
import com.tencent.mmkv.MMKV
import logging.Logger2 as AbtLogger
import abtestapi.AbTestStorage

internal class MmkvAbTestStorage(context: Context) : AbTestStorage {

    private var preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // MMKV keeps its files under files/mmkv/abt/ inside the app's private storage, and the
        // returned root path is logged only for diagnostics.
        val mmkvRootDir = MMKV.initialize(context, context.filesDir.absolutePath + "/mmkv/abt/")
        if (AbTestManager2.OverrideFlag.isEnabled) {
            AbtLogger.log(TAG, "MMKV root dir:$mmkvRootDir")
        }
    }

    override fun store(key: String?, value: String?): Boolean {
        if (AbTestManager2.OverrideFlag.isEnabled
        ) {
            AbtLogger.log(TAG, "store data: key=$key, value=$value")
        }
        // Both the comparison and preferences.putString accept null; a null key fails the test and
        // is routed to MMKV.
        if (KEY == key) {
            preferences.edit().putString(key, value).apply()
            return true
        }
        // Any existing entry is removed before encode writes the new value, and the method returns
        // true whatever the write does.
        if (MMKV.defaultMMKV().containsKey(key)) {
            MMKV.defaultMMKV().removeValueForKey(key)
        }
        MMKV.defaultMMKV().encode(key, value)
        return true
    }

    override fun load(key: String?, defVal: String?): String? {
        if (AbTestManager2.OverrideFlag.isEnabled
        ) {
            AbtLogger.log(TAG, "load data: key=$key")
        }
        // Only the preferences path uses defVal; an MMKV key that is missing returns whatever
        // decodeString yields, not defVal.
        return if (KEY == key) preferences.getString(key, defVal)
        else MMKV.defaultMMKV().decodeString(key)
    }

    companion object {
        private const val PREF_NAME = "ABTestingConfigData"
        private const val KEY = "Data"
        private const val TAG = "ABT"
    }

}
