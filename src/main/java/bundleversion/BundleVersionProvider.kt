package bundleversion

import com.dalveren.android.react.ReactManager

/**
 * The versions of the installed React bundles, as the JSON text that JS reads (name to version).
 */
object BundleVersionProvider {
    fun getBundleVersion(manager: ReactManager): String = manager.rnBundleVersions
}
