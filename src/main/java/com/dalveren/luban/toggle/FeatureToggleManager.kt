/*
 * Applies a newly generated toggle set right away, then saves it in the background on an IO
 * dispatcher; restoring and saving both go through ToggleStorage.
 */
package com.dalveren.luban.toggle

import android.content.Context
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.DispatchType
import com.dalveren.luban.threads.SafeGlobalScope
import com.dalveren.luban.threads.toDispatcher
import kotlinx.coroutines.launch

object FeatureToggleManager {

    fun load(context: Context, generateToggle: () -> ApmToggles) {
        generateToggle().also {
            it.applyToggles()
            // The toggles are already applied at this point, and the launched job is not awaited,
            // so load returns before the save finishes.
            SafeGlobalScope.launch(DispatchType.IO.toDispatcher()) {
                LLog.i("FeatureToggleManager", "async save toggle config")
                saveToggle(context, it)
            }
        }
    }


    fun restoreToggles(context: Context) {
        ToggleStorage.restore(context)
    }

    fun saveToggle(context: Context, toggle: ApmToggles) {
        ToggleStorage.save(context, toggle)
    }
}
