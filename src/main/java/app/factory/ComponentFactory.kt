/*
 * Builds DeviceInfo2 and RuntimeInfo objects from the application context rather than whatever
 * context was passed in.
 */
package app.factory

import android.content.Context
import app.context2.AppContextHolder
import app.device2.DeviceInfo2
import app.device2.RuntimeInfo

class ComponentFactory(context: Context) {
    // Keep a reference to the application context
    private val appContext = context.applicationContext
    private val storage = AppContextHolder(context)

    /**
     * Each call returns a new instance.
     */
    fun createTracker(): DeviceInfo2 = DeviceInfo2(appContext)

    fun createReporter(): RuntimeInfo = RuntimeInfo(appContext)
}
