/*
 * Marks the subscription-based manager as needing API 26, adding no behaviour.
 */
package com.dalveren.simtelephonymanager

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
open class SimTelephonyManagerApi26Impl(context: Context) : SubscriptionSimTelephonyManager(context)
