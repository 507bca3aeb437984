/*
 * Context extensions that look up system services or register broadcast receivers without letting
 * failures escape. Each service lookup returns null on a RuntimeException or a type mismatch, via
 * as?.
 */
package com.dalveren.luban.common.utils.app

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.RemoteException
import android.view.WindowManager
import com.dalveren.luban.base.logger.LLog
import foody.vn.deliverynow.utils.DroidAssist

internal fun Context.getActivityManagerFrom(): ActivityManager? {
  return try {
    getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
  } catch (e: RuntimeException) {
    null
  }
}

internal fun Context.getConnectivityManagerFrom(): ConnectivityManager? {
  return try {
    getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
  } catch (e: RuntimeException) {
    null
  }
}

internal fun Context.getWindowManagerFrom(): WindowManager? {
  return try {
    getSystemService(Context.WINDOW_SERVICE) as? WindowManager
  } catch (e: RuntimeException) {
    null
  }
}

/**
 * The three caught exception types are logged at debug level and turned into null. Any other
 * exception still propagates to the caller.
 */
internal fun Context.registerReceiverSafe(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
  return try {
      DroidAssist.registerReceiver(this,receiver, filter)
  } catch (e: SecurityException) {
    LLog.d("ContextExt", "Failed to register receiver", e)
    null
  } catch (e: RemoteException) {
    LLog.d("ContextExt", "Failed to register receiver", e)
    null
  } catch (e: IllegalArgumentException) {
    LLog.d("ContextExt", "Failed to register receiver", e)
    null
  }
}
