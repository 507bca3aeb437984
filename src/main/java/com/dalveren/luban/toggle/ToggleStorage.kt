/*
 * Restores and saves toggle state through the same private SharedPreferences file, "apm_sg", so a
 * restore reads what save wrote; ApmToggles does the actual reading and writing.
 */
package com.dalveren.luban.toggle

import android.content.Context

object ToggleStorage {

    fun restore(context: Context) {
        context.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)?.let {
            ApmToggles.loadFromPreferences(it)
        }
    }

    fun save(context: Context, toggle: ApmToggles) {
        context.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)?.let {
            toggle.saveToPreferences(it)
        }
    }
}
