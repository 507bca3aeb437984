/*
 * Reports whether the device has a connected active network. Any error while getting the
 * connectivity service becomes null, so isNetworkConnected answers false instead of throwing.
 */
package com.dalveren.foody.driver.conditiontask.internal.conditions.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

@SuppressLint("MissingPermission")
object NetworkChecker {
    fun getConnectivityManager(context: Context): ConnectivityManager? {
        return try {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        } catch (_: Throwable) {
            null
        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        return getConnectivityManager(context)?.activeNetworkInfo?.isConnected ?: false
    }
}
