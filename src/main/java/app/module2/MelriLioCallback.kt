/*
 * Callback that receives MelriLio data with a count, or an exception.
 */
package app.module2

import com.dalveren.sz.livechat.addon.melrilio.proto.MelriLioData

interface MelriLioCallback {
    fun onMelriLioData(data: MelriLioData?, count: Int)
    fun onError(exception: Exception)
}
