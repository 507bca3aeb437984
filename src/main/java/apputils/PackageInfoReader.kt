package apputils

import android.content.Context
import android.content.pm.PackageInfo

/** Reads this app's package info; null when the package manager cannot give it. */
class PackageInfoReader(private val context: Context) {
    fun read(): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }
}
