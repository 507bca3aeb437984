/*
 * Builds a cache key from the app's version code and memoizes it per package name, so every caller
 * for one package gets the same key. On a miss, getSignature calls createSignature, which goes
 * through getPackageInfo and getVersionString to an ObjectKey. It then keeps whichever key reached
 * the map first.
 */
package app.signature3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.cache.CacheKey;

public final class AppVersionSignature {

    public static final ConcurrentMap<String, CacheKey> signatureCache = new ConcurrentHashMap<>();

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            String packageName = context.getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, /*flags=*/ 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and null is returned to the caller.
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return packageInfo;
    }

    public static String getVersionString(PackageInfo packageInfo) {
        // With no package info, a random UUID is used instead of the version code, so the key
        // matches no earlier one. getSignature then caches it, so it stays fixed for the rest of
        // the process.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static CacheKey getSignature(Context context) {
        String packageName = context.getPackageName();
        CacheKey result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // putIfAbsent settles a race: if another thread stored a key between the get and here,
            // that key wins and this one is dropped.
            CacheKey existing = signatureCache.putIfAbsent(packageName, result);
            if (existing != null) {
                result = existing;
            }
        }
        return result;
    }

    public static CacheKey createSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionCode = getVersionString(packageInfo);
        return new ObjectKey(versionCode);
    }

}
