/*
 * Picks the app's storage directories, preferring external storage and falling back to internal,
 * and lazily creates the default path provider.
 */
package com.dalveren.apm.filecache.service.path

import android.content.Context
import java.io.File
import pathprovider.PathProvider

object PathProviders {
    val DEFAULT: PathProvider by lazy { RootPathProvider() }
    
    fun resolveCacheDir(context: Context): File {
        // A throw or a null external directory both fall back to the internal cache dir.
        return try { context.externalCacheDir } catch (ignore: Throwable) { null } ?: context.cacheDir
    }
    
    fun resolveFilesDir(context: Context): File {
        return try { context.getExternalFilesDir(null) } catch (ignore: Throwable) { null } ?: context.filesDir
    }
}
