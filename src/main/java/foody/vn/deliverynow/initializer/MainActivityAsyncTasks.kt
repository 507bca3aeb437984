/*
 * Startup work that is started from the main activity rather than through AndroidX Startup.
 */
package foody.vn.deliverynow.initializer

import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.call.InAppCallInitTask
import foody.vn.deliverynow.livechat.LiveChatManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import core.ActivityTracker

object MainActivityAsyncTasks {

    fun init() {
        // referenced so that the live chat manager gets created here
        LiveChatManager
        // On a background dispatcher it calls initYouMe, then reports fully drawn for the top
        // activity; if there is no top activity, nothing is reported.
        GlobalScope.launch(AppDispatchers.default()) {
            InAppCallInitTask.initYouMe()
            ActivityTracker.topActivity?.let {
                it.reportFullyDrawn()
            }
        }
    }
}
