/*
 * Exposes the storage module through @Keep wrapper methods. Each wrapper resolves a
 * StorageModuleApi through api() and passes its arguments on unchanged. Resolution tries
 * SpearLocator, then the SpearRegistry factory, then a new StorageModuleImpl, and it runs again on
 * every wrapper call because nothing is cached.
 */
package com.dalveren.luban

import androidx.annotation.Keep

import app.context.AppContextHolder
import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.common.spear.SpearLocator
import com.dalveren.luban.common.spear.SpearRegistry
import java.io.File
import storage.StorageSummaryListener
import app.storage2.StorageModuleImpl

class StorageApi : ModuleApiProvider<StorageModuleApi>() {

  @Keep
  fun trimPath(fullPath: String): String {
    return api().trimPath(fullPath)
  }

  @Keep
  fun setStorageInfoListener(listener: StorageSummaryListener) {
    api().setListener(listener)
  }

  @Keep
  fun forceCollect() {
    api().forceCollect()
  }

  @Keep
  fun getFolderDiskSize(folderPath: String): Long {
    return api().getFolderDiskSize(folderPath)
  }

  @Keep
  fun addHttpCacheDirs(vararg dirs: File) {
    // A call with no dirs returns without resolving the module, so the module's addHttpCacheDirs
    // is never handed an empty list.
    if (dirs.isNotEmpty()) {
      api().addHttpCacheDirs(dirs.asList())
    }
  }

  override fun api(): StorageModuleApi {
    var moduleApi: StorageModuleApi? = null
    try {
      // A Throwable here is swallowed so that the factory fallback still runs.
      moduleApi = SpearLocator.find(StorageModuleApi::class.java)
    } catch (e: Throwable) {
    }
    if (moduleApi == null) {
      // Fall back to the registered factory; in debug mode a missing module is an error
      if (AppContextHolder.isDebug) {
        // In debug builds a factory exception escapes, and a null or wrongly typed instance
        // throws.
        val instance = SpearRegistry.factories[StorageModuleApi::class.java]?.invoke()
        moduleApi = instance as? StorageModuleApi
          ?: throw RuntimeException(
            "get " + StorageModuleApi::class.java.name +
              " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
          )
      } else {
        moduleApi = try {
          SpearRegistry.factories[StorageModuleApi::class.java]?.invoke() as? StorageModuleApi
        } catch (e: Throwable) {
          null
        }
      }
    }
    // Only non-debug builds can reach the StorageModuleImpl default.
    return moduleApi ?: StorageModuleImpl()
  }
}
