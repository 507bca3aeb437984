/*
 * Chooses the language-specific metadata caches and turns cached reply JSON into the app's
 * response models. Both getters return the Vietnamese objects only when the default language is
 * exactly "vi"; any other code, including "VI", gets English. parseMetaData and parseMiniMetaData
 * rebuild DTOs around a reply parsed from text and report httpCode 200. saveMetaData pushes the
 * result into CityManager.
 */
package com.pellavio.deliverynow.common.metadata

import api.response.ApiResult2
import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonString
import com.pellavio.deliverynow.common.services.dtos.metadata.MetadataDTO
import com.pellavio.deliverynow.common.services.dtos.metadata.MinimalMetadataDTO
import com.pellavio.deliverynow.common.services.mapping.MetadataMapping
import com.pellavio.utils.FoodySettings
import http.CityManager
import config.RemoteConfigHolder
import app.model3.MetaDataResponse

object MetaDataHelper {

    @JvmStatic
    fun getMetaData(): MetaData {
        val languageCode: String = FoodySettings.getDefaultInstance().getDefaultLanguage()
        return if ("vi".contentEquals(languageCode)) VnMetaData else EnMetaData
    }

    @JvmStatic
    fun getMiniMetaData(): MiniMetaData {
        val languageCode: String = FoodySettings.getDefaultInstance().getDefaultLanguage()
        return if ("vi".contentEquals(languageCode)) VnMiniMetaData else EnMiniMetaData
    }

    @JvmStatic
    fun toErrorResponse(e: Exception): ApiResult2 {
        // A MetaDataServerError yields the server's own response; anything else becomes an empty
        // result with httpCode 500.
        return when (e) {
            is MetaDataServerError -> {
                e.resp
            }
            else -> {
                ApiResult2().apply {
                    httpCode = 500
                }
            }
        }
    }

    @JvmStatic
    fun parseMetaData(json: String): MetaDataResponse {
        val reply = GsonHelper.COMMON.fromJsonString(json, MetadataDTO.Reply::class.java)
        val dto = MetadataDTO().also {
            it.reply = reply
        }
        val primaryMetadata = MetadataMapping.mappingFromMetadataDTO(dto)
        return MetaDataResponse().apply {
            setMetadata(primaryMetadata)
            httpCode = 200
        }
    }

    @JvmStatic
    fun parseMiniMetaData(json: String): RemoteConfigHolder? {
        // Returns null when the reply text does not parse into a reply object.
        val reply = GsonHelper.COMMON.fromJsonString(json, MinimalMetadataDTO.Reply::class.java) ?: return null
        val dto = MinimalMetadataDTO(reply).also {
            it.httpCode = 200
        }
        return MetadataMapping.transformMinimalMetadata(dto)
    }

    @JvmStatic
    fun saveMetaData(metadataResponse: MetaDataResponse) {
        // The update runs before save, so the saved state includes the new metadata.
        CityManager.getInstance().updateMetadata(metadataResponse.getMetadata());
        CityManager.getInstance().save();
    }
}
