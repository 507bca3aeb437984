package com.dalveren.luban.base.filecache.path

import android.content.Context
import com.dalveren.luban.base.filecache.service.FileCacheService
import java.io.File

object PathProviders {
    /**
     * Private directories go under the app's files dir, the others under its cache dir (external
     * when there is one, else internal).
     */
    val defaultProvider: PathProvider by lazy {
        object : PathProvider {
            override fun getPath(baseName: String, isPrivate: Boolean): String {
                val context = FileCacheService.appContext
                val root = if (isPrivate) resolveFilesDir(context) else resolveCacheDir(context)
                return File(root, baseName).absolutePath
            }
        }
    }

    fun resolveCacheDir(context: Context): File {
        return try { context.externalCacheDir } catch (ignore: Throwable) { null } ?: context.cacheDir
    }

    fun resolveFilesDir(context: Context): File {
        return try { context.getExternalFilesDir(null) } catch (ignore: Throwable) { null } ?: context.filesDir
    }
}
