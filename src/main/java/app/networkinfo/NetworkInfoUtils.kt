package app.networkinfo

import android.content.Context

/**
 * Both methods accept a null context and must return a fallback value rather than throw.
 */
interface NetworkInfoUtils {
    /** Returns the cellular subtype name, or "NETWORK_TYPE_UNKNOWN" if not on mobile or unrecognised. */
    fun getNetworkSubtype(context: Context?): String

    /** Returns the NetworkType value of the active connection. */
    fun getNetworkType(context: Context?): Int
}
