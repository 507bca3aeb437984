/*
 * Reads install-referrer data from content providers installed on the device: the vivo attribution
 * provider and the InstallReferrerProvider of Meta apps. Both queries use the context held by the
 * ShopeeTracker singleton. The vivo path always yields a model, with failures recorded as custom
 * codes. The Meta path yields null whenever the provider, the app id or a row is missing, or when
 * any exception occurs. Each public data method serializes its model with GsonUtils into a
 * single-entry map under its own key. The Meta method gives an empty map when there is no result.
 */
package com.dalveren.shopeetracker.mmp

import android.annotation.SuppressLint
import android.net.Uri
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger

/**
 * Query the third party install referrer
 */
internal object ThirdReferrerHandler {

    /**
     * These codes are set in the model's code field only when no provider row was read. When a row
     * is read, code comes from the provider's own "code" column instead.
     */
    object VivoCustomCode {
        const val VISIT_FAILED = 300001
        const val EMPTY_CURSOR = 300002
        const val READ_FAILED = 300003
    }

    /**
     * Suppresses the lint warning that getColumnIndex may return -1 for an absent column.
     */
    @SuppressLint("Range")
    private fun queryVivoReferrer() : VivoReferrerModel {
        return try {
            val context = ShopeeTracker.getInstance().context
            val provider = Uri.parse("content://com.vivo.attribution.provider")
            val selection = "config_pt = ?"
            val args = arrayOf("VIVO_CONFIG_PT_PLACEHOLDER")
            // A null cursor makes the whole use expression null, so the elvis returns
            // VISIT_FAILED. When the cursor has no row, the use block yields Unit rather than
            // null, so control falls through to EMPTY_CURSOR instead.
            context.contentResolver.query(
                provider,
                null,
                selection,
                args,
                null
            )?.use { cursor ->
                if (cursor.count > 0 && cursor.moveToNext()) {
                    // Only the first row is read. Each column is null-checked, so a SQL NULL
                    // becomes a Kotlin null rather than an empty string or 0. The three time
                    // columns are read as Int.
                    return VivoReferrerModel(
                        cursor.getColumnIndex("pkg").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getString(index)
                        },
                        cursor.getColumnIndex("source_type").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getString(index)
                        },
                        cursor.getColumnIndex("preload_id").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getString(index)
                        },
                        cursor.getColumnIndex("install_referrer").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getString(index)
                        },
                        cursor.getColumnIndex("click_time").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getInt(index)
                        },
                        cursor.getColumnIndex("down_time").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getInt(index)
                        },
                        cursor.getColumnIndex("finish_time").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getInt(index)
                        },
                        cursor.getColumnIndex("install_version").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getString(index)
                        },
                        cursor.getColumnIndex("code").let { index ->
                            if (cursor.isNull(index)) null
                            else cursor.getInt(index)
                        }
                    )
                }
            } ?: return VivoReferrerModel(
                code = VivoCustomCode.VISIT_FAILED
            )
            // Reached only when the cursor existed but had no row.
            VivoReferrerModel(
                code = VivoCustomCode.EMPTY_CURSOR
            )
        } catch (e: Exception) {
            // Any exception while resolving the context, querying or reading columns is logged and
            // reported as READ_FAILED.
            Logger.error(e)
            VivoReferrerModel(
                code = VivoCustomCode.READ_FAILED
            )
        }
    }

    /**
     * Query vivo install referrer
     */
    fun queryVivoReferrerData(): Map<String, Any> =
        mapOf(
            "vivo_install_referrer" to GsonUtils.toJson(queryVivoReferrer(), false),
        )

    /**
     * Meta install referrer is not directly available from metadata.
     * The referrer is obtained from the install referrer ContentProvider of the Facebook,
     * Instagram or Facebook Lite app, querying it and reading the required columns
     * through the cursor with getColumnIndexOrThrow().
     * The provider uri combines the provider authority and fb_app_id from the string resources.
     * The structure of the uri is as follows:
     * url: content://com.facebook.katana.provider.InstallReferrerProvider/<fb_app_id> Facebook
     * url: content://com.instagram.contentprovider.InstallReferrerProvider/<fb_app_id> INS
     * url: content://com.facebook.lite.provider.InstallReferrerProvider/<fb_app_id> FB lite
     */
    @SuppressLint("DiscouragedApi")
    fun queryMetaReferrer(): MetaReferrerModel? {
        // Every failure inside this block ends in the catch, which returns null.
        try {
            val context = ShopeeTracker.getInstance().context
            val pm = context.packageManager
            // The app id is looked up by resource name at runtime. A result of 0 means the app
            // defines no such string.
            val appIdRes = context.resources.getIdentifier(
                "fb_app_id",
                "string",
                context.packageName
            )
            if (appIdRes == 0) return null
            val appId = context.getString(appIdRes)
            if (appId.isEmpty()) return null
            // The providers are checked in a fixed order: Facebook, then Instagram, then Facebook
            // Lite. The first one that resolves is the only one queried. resolveContentProvider
            // returns null when no provider with that authority is installed.
            val uri = when {
                //  Facebook
                ((pm.resolveContentProvider(
                    "com.facebook.katana.provider.InstallReferrerProvider",
                    0
                )) != null) -> {
                    Uri.Builder().scheme("content")
                        .authority("com.facebook.katana.provider.InstallReferrerProvider")
                        .appendPath(appId).build()
                }
                // INS
                ((pm.resolveContentProvider(
                    "com.instagram.contentprovider.InstallReferrerProvider",
                    0
                )) != null) -> {
                    Uri.Builder().scheme("content")
                        .authority("com.instagram.contentprovider.InstallReferrerProvider")
                        .appendPath(appId).build()
                }
                // FB lite
                ((pm.resolveContentProvider(
                    "com.facebook.lite.provider.InstallReferrerProvider",
                    0
                )) != null) -> {
                    Uri.Builder().scheme("content")
                        .authority("com.facebook.lite.provider.InstallReferrerProvider")
                        .appendPath(appId).build()
                }
                else -> {
                    return null
                }
            }
            // use closes the cursor on every path. A null cursor or an empty result returns null.
            context.contentResolver.query(uri, arrayOf(
                "install_referrer", //  string; referral string
                "is_ct", // int; does this referral result contain deep links
                "actual_timestamp" // long; timestamp corresponding to this referral
            ), null, null, null).use { c ->
                if (c == null || !c.moveToFirst()) return null
                // Only the first row is read. getColumnIndexOrThrow throws if a projected column
                // is absent, which the catch turns into null.
                return MetaReferrerModel(
                    referrer = c.getString(c.getColumnIndexOrThrow("install_referrer")),
                    timeStamp = c.getLong(c.getColumnIndexOrThrow("actual_timestamp")),
                    isCT = c.getInt(c.getColumnIndexOrThrow("is_ct"))
                )
            }
        } catch (e: Exception) {
            // do nothing
            return null
        }
    }

    /**
     * Query fb or ins install referrer
     */
    fun queryMetaReferrerData() =
        queryMetaReferrer()?.let {
            // When there is no referrer, the null from let becomes an empty map through orEmpty.
            mapOf("meta_install_referrer" to GsonUtils.toJson(it, false))
        }.orEmpty()
}
