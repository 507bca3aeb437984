/*
 * Gson model for a metadata API result whose nested reply carries an optional country and a map of
 * remote configuration strings.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata

import api.response.ApiResult2
import com.google.gson.annotations.SerializedName

data class MinimalMetadataDTO(
    @SerializedName("reply") val reply: Reply?
) : ApiResult2() {
    data class Reply(
        @SerializedName("country") val country: CountryDTO? = null,
        @SerializedName("remote_configurations") val remoteConfig: HashMap<String, String>? = null
    )

    /**
     * Returns null both when reply is missing and when reply has no country.
     */
    fun getCountry(): CountryDTO? {
        return reply?.country
    }

    fun getRemoteConfig(): HashMap<String, String>? {
        return reply?.remoteConfig
    }
}
