/*
 * Creates a new ApmInfoReactPackage on each call, and the result is never null.
 */
package apm.react

import com.facebook.react.ReactPackage

object ApmReactPackageProvider {
    fun getCustomFeaturesReactPackage(): ReactPackage? {
        return ApmInfoReactPackage()
    }
}
