/*
 * Reads the main-process session id that SessionManager2 saves in the "apm_sg" preferences. It
 * falls back to an empty string when there is no context or no stored id.
 */
package app.session

import android.content.Context
import app.context.AppContextHolder

internal object SessionIdStore {
    fun getSessionId(): String {
        return AppContextHolder.context
            ?.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
            ?.getString("main_process_session_id", "") ?: ""
    }
}
