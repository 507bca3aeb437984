/*
 * Keeps the current image loader config, parsed from the config center's string or else the copy
 * saved in MmkvStore. init registers an update listener and loads once; each network update
 * reparses, replaces the volatile config and saves the raw string for later starts. getConfig
 * returns the shared defaults while no config is set.
 */
package com.dalveren.sz.mmsimageloader.Cloud

import android.content.Context
import com.dalveren.sz.mmsimageloader.utils.ImageLoaderLog
import com.dalveren.sz.mmsimageloader.utils.MmkvStore
import mmc.endpoint.ConfigCenter
import configupdate.ConfigUpdateListener

internal object CloudConfig2 {
   @Volatile private var config: ImageLoaderConfig? = null

   private val cacheKey = "image_loader"

   fun init(context: Context) {
      ConfigCenter.getInstance().registerListener(cacheKey, EndpointUpdateListener())
      val start = System.currentTimeMillis()
      updateCloudConfig()
      val cost = System.currentTimeMillis() - start
      "init, costTime = $cost"
   }

   @Synchronized
   private fun updateCloudConfig() {
      // The saved string is read only when the config center returns null.
      var imageLoaderConfigStr = ConfigCenter.getInstance().getEndpointModel(cacheKey) ?: MmkvStore.getString(cacheKey)
      if (imageLoaderConfigStr != null) {
         runCatching {
            // A JSON without a data key sets config to null, so getConfig falls back to defaults;
            // a thrown parse error instead keeps the previous config.
            config = CloudConfigParser.parse(imageLoaderConfigStr).data
         }.onFailure {
            ImageLoaderLog.logError("CloudConfig", "updateCloudConfig", it)
         }
      }
      ImageLoaderLog.logDebug("CloudConfig", "updateCloudConfig, imageLoaderConfig = $config")
   }

   fun getConfig(): ImageLoaderConfig {
      val localConfig = config
      if (localConfig != null) {
         return localConfig
      }
      return ImageLoaderConfig.default
   }

   private class EndpointUpdateListener : ConfigUpdateListener {
      override fun onEndpointDataUpdated(isFromNetwork: Boolean) {
         if (isFromNetwork) {
            val imageLoaderConfigStr = ConfigCenter.getInstance().getEndpointModel(cacheKey)
            updateCloudConfig()
            imageLoaderConfigStr?.let {
               MmkvStore.putString(cacheKey, it)
            }
            ImageLoaderLog.logDebug("CloudConfig", "onEndpointDataUpdated, imageLoaderConfigStr = $imageLoaderConfigStr")
         }
      }
   }
}
