/*
 * Stores CCMS config in the private shared preferences file apm_sg. Clearing goes through
 * CcmsData.loader, and saving lets the given CcmsData write itself under the user id.
 */
package com.dalveren.luban.ccms

import android.content.Context
import android.content.SharedPreferences

class CcmsPrefsHelper private constructor() {

    companion object {
        val instance: CcmsPrefsHelper = CcmsPrefsHelper()
    }

    fun clearPrefs(context: Context) {
        context.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)?.let {
            CcmsData.loader.clear(it)
        }
    }

    fun saveConfig(context: Context, ccms: CcmsData, userId: String) {
        context.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)?.let {
            ccms.saveToPrefs(it, userId)
        }
    }
}
