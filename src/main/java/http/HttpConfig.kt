package http

/** Web addresses the app opens when no app can handle a link. */
object HttpConfig {
    /** The last resort when no store app or browser took the store link: the store page itself. */
    @JvmStatic
    fun getFallbackUrl(): String = AppStoreUrls.getAppStoreUrl()
}
