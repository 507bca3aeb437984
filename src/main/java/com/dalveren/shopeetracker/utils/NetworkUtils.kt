package com.dalveren.shopeetracker.utils

import android.content.Context
import android.telephony.TelephonyManager

object NetworkUtils {
    /** The MCC+MNC code of the current network operator; "" when there is none or it can't be read. */
    @JvmStatic
    fun getNetworkOperator(context: Context): String {
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator ?: ""
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }
}
