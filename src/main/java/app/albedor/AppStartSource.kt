/*
 * Records how the app was launched as a type and link, defaulting to "icon" with an empty link
 * until a deeplink or notification entry reports itself.
 */
package app.albedor

import com.dalveren.luban.base.logger.LLog

object AppStartSource {

    @Volatile
    var startFromSet = false

    @Volatile
    var enabled = true

    @Volatile
    var startFromType = "icon"

    @Volatile
    var startFromLink = ""

    fun setDeeplinkStart(link: String) {
        setStartFrom("deeplink", link)
    }

    fun setNotificationStart(link: String) {
        setStartFrom("notification", link)
    }

    /**
     * Each call overwrites the previous type and link, so the last caller wins.
     */
    fun setStartFrom(type: String, link: String) {
        if (!startFromSet) {
            startFromSet = true
        }
        startFromType = type
        startFromLink = link
        LLog.logWarn("StartFromUtil", "Set App Start From [$type][$link]")
    }
}
