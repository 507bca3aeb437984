/*
 * Keeps one cached location as a JSON string in shared preferences and exposes it through the
 * cachedLocation property of CachedLocationStore. Reads parse the stored string back into a
 * CachedLocation, and writes serialize the new value; both log at debug level.
 */
package foody.vn.deliverynow.react.modules.location

import com.dalveren.android.base.common.gson.safelyGsonBean
import com.dalveren.android.base.storage.sp.StringSpDelegate
import com.dalveren.android.log.impl.LogManager
import locationstore.CachedLocation
import locationstore.CachedLocationStore

object CacheLocationStore : CachedLocationStore {

    private const val TAG = "CacheLocationStore"

    private const val CACHED_LOCATION_SP = "CACHED_LOCATION"
    private const val K_CACHED_LOCATION = "K_CACHED_LOCATION"

    private var mCachedLocation: String by StringSpDelegate(CACHED_LOCATION_SP, K_CACHED_LOCATION, "")

    private fun getLocation(): CachedLocation? {
        val jsonStr = mCachedLocation
        val location = jsonStr.safelyGsonBean<CachedLocation>()
        LogManager.debug(TAG) {
            "getLocation() >>> location: $location, timeInterval: ${
                location?.let {
                    System.currentTimeMillis() / 1000 - it.time
                }
            }s}"
        }
        return location
    }

    private fun setLocation(location: CachedLocation?) {
        // A null location, or a null JSON result, leaves the stored string unchanged, so setting
        // null never clears the cache.
        location?.toJson()?.let {
            LogManager.debug(TAG) { "setLocation() >>> location: $it" }
            mCachedLocation = it
        }
    }

    override var cachedLocation: CachedLocation?
        get() = getLocation()
        set(value) = setLocation(value)
}
