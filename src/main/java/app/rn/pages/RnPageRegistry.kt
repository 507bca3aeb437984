/*
 * Tracks installed React Native modules and chooses which page path to open. loadRecords copies
 * each named app record's version and page names from ReactSDK into two maps, which resolvePath
 * and hasPage read, so both see only records loaded earlier. pageItems maps a page name to a
 * preferred path and the minimum module version that path needs.
 */
package app.rn.pages

import com.pellavio.react.utils.ReactPageHelper
import com.dalveren.react.sdk.ReactSDK

object RnPageRegistry {
    // now page paths
    val nowPagePaths = arrayOf(
        "@shopee-rn/now-food/VN_INDEX",
        "@shopee-rn/now-food/VN_ORDER",
        "@shopee-rn/now-food/VN_LIKED",
        "@shopee-rn/buyer-app-only/NOW_NOTIFICATION_PAGE",
        "@shopee-rn/buyer-app-only/NOW_ME_PAGE",
    )

    private var moduleVersions: MutableMap<String, Int> = mutableMapOf() // module name -> version
    private var modulePages: MutableMap<String, HashSet<String>> = mutableMapOf() // module name -> pages
    var pageItems: Map<String, RnPageItem> = mapOf()

    /**
     * With item version 3, a module version of 5 returns item.path; a module version of 2, an
     * unknown module or no item falls back to defaultPath.
     */
    fun resolvePath(pageName: String, defaultPath: String, needRnPrefix: Boolean = false): String {
        val item = pageItems[pageName]
        var newPath = if (item != null) {
            if (moduleVersions[ReactPageHelper.getAppName(item.path)]?.let { it >= item.version } == true)
                item.path else ""
        } else {
            ""
        }
        newPath = newPath.ifEmpty {
            defaultPath
        }
        return if (needRnPrefix) {
            // The prefix is added only once: "a/b" becomes "/rn/a/b", and "/rn/a/b" stays as it
            // is.
            if (newPath.startsWith("/rn/")) newPath else "/rn/$newPath"
        } else {
            newPath
        }
    }

    fun loadRecords() {
        val appRecords = ReactSDK.INSTANCE.getAppRecords() ?: return
        for (appRecord in appRecords) {
            val appName = appRecord.name
            if (appName.isNullOrEmpty()) {
                continue
            }

            // Entries are overwritten on reload but never removed.
            moduleVersions[appName] = appRecord.version
            val pages = appRecord.pages ?: continue

            modulePages[appName] = pages.map { path ->
                toPageName(path)
            }.toHashSet()
        }
    }

    fun hasPage(path: String): Boolean {
        val appName = ReactPageHelper.getAppName(path)
        return appName?.let { modulePages[it]?.contains(toPageName(path)) } ?: false
    }

    private fun toPageName(path: String): String {
        return path.substringAfterLast("/")
    }
}
