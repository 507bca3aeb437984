/*
 * Process-wide holder for one FileStorageFactory: initialize must run before getFileStorage, which
 * otherwise throws, and each getFileStorage call builds a new FileStorage.
 */
package com.dalveren.core.filestorage

import android.content.Context
import app.config2.ConfigItem
import app.storage.crypto.InstanceConfig

object FileStorageHolder {

  private var factory: FileStorageFactory? = null

  fun checkInitialized() {
    if (factory == null) {
      throw Exception("need to initialize first")
    }
  }

  fun getFileStorage(context: Context, baseContext: ConfigItem, instanceConfig: InstanceConfig): FileStorage {
    checkInitialized()
    return factory!!.create(context, baseContext, instanceConfig)
  }

  @Synchronized
  fun initialize(dataStoreFactory: FileStorageFactory) {
    if (factory != null) {
      return
    }

    factory = dataStoreFactory
  }

}
