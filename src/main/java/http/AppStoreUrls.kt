package http

import core.AppContextHolder

/** The store page of this app, where force-upgrade and rating prompts send the user. */
object AppStoreUrls {
    @JvmStatic
    fun getAppStoreUrl(): String {
        return "https://play.google.com/store/apps/details?id=" +
            AppContextHolder.getApplicationContext().packageName
    }
}
