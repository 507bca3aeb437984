package applink

import chat.util.isReactNativePath

/**
 * An app route link (apprl) is a React Native page path, e.g. "rn/..." or "/rn/...".
 */
object AppLinkChecker {
    @JvmStatic
    fun isAppRl(url: String?): Boolean = url.isReactNativePath()
}
