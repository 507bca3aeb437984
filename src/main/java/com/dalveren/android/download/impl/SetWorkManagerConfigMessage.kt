/*
 * Supplies a lazily built log message for setting the work-manager configuration, with fixed text.
 */
package com.dalveren.android.download.impl

import work.WorkManagerConfig

private class SetWorkManagerConfigMessage(config: WorkManagerConfig?) : Function0<String> {
    override fun invoke(): String {
        return "setWorkManagerConfig() >>> null"
    }
}
