/*
 * Checks whether a package is present by scanning the installed application list for an exact
 * package-name match, and returns false if none matches.
 */
@file:JvmName("PackageUtilsKt")

package packageutil

import android.content.Context

fun isPackageInstalled(context: Context, targetPackage: String): Boolean {
    val pm = context.packageManager
    val applications = pm.getInstalledApplications(0)

    for (app in applications) {
        if (app.packageName == targetPackage) return true
    }

    return false
}
