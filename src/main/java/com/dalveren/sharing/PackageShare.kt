/*
 * Makes a share target available only when the app named by packageName is installed on the
 * device.
 */
package com.dalveren.sharing

import android.app.Activity

abstract class PackageShare<T>(val packageName: String) : Share<T>() {

    override fun canShare(activity: Activity): Boolean {
        return SharingHelper.isAppInstalled(activity, packageName)
    }
}
