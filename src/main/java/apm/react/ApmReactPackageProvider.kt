package apm.react

import y8.r_2

/**
 * Always returns a new package instance on each call.
 */
object ApmReactPackageProvider {
    fun getCustomFeaturesReactPackage(): r_2? {
        return ApmInfoReactPackage()
    }
}
