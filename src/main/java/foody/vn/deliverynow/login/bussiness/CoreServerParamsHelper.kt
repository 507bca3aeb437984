/*
 * Gathers device, app, network and platform values for server requests. The risk token is read a
 * single time, when the object is first initialized, and getRiskToken hands back that cached
 * value. The other values are computed again on each access.
 */
package foody.vn.deliverynow.login.bussiness

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import core.AppContextHolder
import com.pellavio.cloudservicev2.common.DeviceInfo2
import com.dalveren.shpssdk.SHPSSDK
import com.squareup.wire.ProtoEnum
import java.util.Locale
import kotlin.jvm.JvmField
import app.network4.NetworkUtils2

@SuppressLint("SourceFileStructure")
object CoreServerParamsHelper {
    /**
     * If the SDK is not initialised when this object first loads, the token stays null, even if
     * the SDK is initialised later.
     */
    private val riskToken: String? =
        if (!SHPSSDK.getInstance().isInitialised) null else SHPSSDK.getInstance().getRiskToken(AppContextHolder.context)

    /**
     * ALL Device Agency
     */
    val deviceAgent: String
        get() = "Brand/" + Build.BRAND.replace(" ".toRegex(), "_").lowercase(Locale.getDefault()) + " Model/" + Build.MODEL.replace(" ".toRegex(), "_").lowercase(Locale.getDefault()) + " OSVer/" + Build.VERSION.SDK_INT + " Manufacturer/" + Build.MANUFACTURER

    /**
     * Android version name "@"
     */
    val appVersion: String
        get() {
            val buildName: String = "7.45.0"
            // Keeps only the text before the first "@". This string has none, so it comes back
            // unchanged.
            return buildName.split("@".toRegex()).toTypedArray()[0]
        }

    /**
     * Wifi is checked first, so when both wifi and mobile data are connected the result is 1. With
     * neither connected the result is 0.
     */
    fun getNetworkType(mContext: Context): Int =
        if (NetworkUtils2.isWifiConnected(mContext)) {
            1
        } else if (NetworkUtils2.isMobileDataConnected(mContext)) {
            2
        } else {
            0
        }

    val cloudServiceId: String
        get() = DeviceInfo2.getDeviceId()

    enum class TrackingPlatformType private constructor(private val value: Int) : ProtoEnum {

        // The codes skip numbers, and getValue returns the number in parentheses rather than the
        // ordinal. For example, OTHERS gives 128, not 9.
        UNKNOWN(0), IOS_WEB(1), IOS_APP(2), ANDROID_WEB(3), ANDROID_APP(4), PC_MALL(5), IOS_LITE(6), ANDROID_LITE(7), XIAPI(99), OTHERS(128);

        override fun getValue(): Int {
            return value
        }
    }

    fun hasOptionalValue(): Boolean {
        // optionalValue is a val fixed at null, so this returns false.
        return optionalValue != null
    }

    fun getRiskToken(): String? {
        return riskToken
    }

    @JvmField
    val optionalValue: String? = null

}
