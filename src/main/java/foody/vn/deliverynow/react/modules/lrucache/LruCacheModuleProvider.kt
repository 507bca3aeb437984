/*
 * Backs a React Native string cache with the single SharedPreferences file "LruCache". Each call
 * reads or edits that file and then resolves the optional promise with a CacheResponse whose first
 * argument is 0. A null promise is skipped, so the operation still runs but nobody is notified.
 */
package foody.vn.deliverynow.react.modules.lrucache

import android.content.SharedPreferences
import com.facebook.react.bridge.ReactApplicationContext
import com.dalveren.react.sdk.bridge.modules.app.lrucache.ILruCacheModuleProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.CacheResponse
import fx.SharedPreferencesProvider

class LruCacheModuleProvider(reactContext: ReactApplicationContext) : ILruCacheModuleProvider {
    private val cache: SharedPreferences = SharedPreferencesProvider.getOrCreatePreferences("LruCache")

    override fun get(key: String?, promise: PromiseResolver<CacheResponse>?) {
        // A missing key resolves with the supplied default instead of null.
        val value = cache.getString(key, "")
        promise?.resolve(CacheResponse(0, value))
    }

    override fun put(key: String?, value: String?, promise: PromiseResolver<CacheResponse>?) {
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so a following get already sees the new value.
        cache.edit().putString(key, value).apply()
        promise?.resolve(CacheResponse(0))
    }

    /**
     * Like get and put, this resolves the promise once the removal is applied.
     */
    override fun remove(key: String?, promise: PromiseResolver<CacheResponse>?) {
        cache.edit().remove(key).apply()
        promise?.resolve(CacheResponse(0))
    }

    /**
     * Clears only the "LruCache" preferences file and resolves the promise.
     */
    override fun removeAll(promise: PromiseResolver<CacheResponse>?) {
        cache.edit().clear().apply()
        promise?.resolve(CacheResponse(0))
    }
}
