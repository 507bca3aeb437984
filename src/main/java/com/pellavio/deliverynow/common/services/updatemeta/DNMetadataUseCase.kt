/*
 * Loads metadata, reusing the JSON cached in JsonCachePrefs while its latest-update marker equals
 * the one DNCloudService reports, and fetching it again otherwise. getMetadata reads the cache,
 * queries the marker, picks a source, then writes any OK result into the CityManager singleton.
 */
package com.pellavio.deliverynow.common.services.updatemeta

import http.CityManager
import com.pellavio.common.model.PrimaryMetadata
import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonString
import com.pellavio.deliverynow.common.services.cloudservice.DNCloudService
import com.pellavio.deliverynow.common.services.dtos.metadata.MetadataDTO
import com.pellavio.deliverynow.common.services.mapping.MetadataMapping
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.withContext
import app.model3.MetaDataResponse
import app.storage.JsonCachePrefs

class DNMetadataUseCase {
    private fun getMetadataFromCache(): MetaDataResponse {
        // Parses the cached JSON into a MetadataDTO and maps it to the model the rest of the flow
        // uses.
        val oMetaData: PrimaryMetadata =
            MetadataMapping.mappingFromMetadataDTO(
                GsonHelper.COMMON.fromJsonString(
                    JsonCachePrefs.getMetadata(),
                    MetadataDTO::class.java
                )
            )
        // Cached data is stamped with HTTP 200 so it passes the same status check as a server
        // reply, and status() maps it to SUCCESS.
        return MetaDataResponse().apply {
            metadata = oMetaData
            httpCode = 200
        }
    }

    suspend fun getMetadata(isForceUpdate: Boolean = false): MetaDataResponse {
        try {
            if (isForceUpdate) {
                // Forcing an update discards the cached JSON before it is read below.
                JsonCachePrefs.setMetadata("")
            }

            val oMetaData = getMetadataFromCache()
            // Get latestupdate
            val latestUpdateMeta = DNCloudService.getLatestUpdateMeta()
            // The cached metadata is reused only while its latest-update marker matches the server's
            val metaDataResponse =
                if (oMetaData.metadata != null && latestUpdateMeta.lastUpdated == oMetaData.metadata!!.latestUpdate) {
                    oMetaData
                } else {
                    DNCloudService.getMetaData()
                }
            if (metaDataResponse.isHttpStatusOK) {
                updateMetadata(metaDataResponse)
            }
            return metaDataResponse
        } catch (e: Exception) {
            return MetaDataResponse()
        }
    }

    private suspend fun updateMetadata(metaDataResponse: MetaDataResponse) {
        withContext(AppDispatchers.io()) {
            CityManager.getInstance().metadata = metaDataResponse.metadata
            CityManager.getInstance().save()
        }
    }
}
