/*
 * Declares the three metadata GET endpoints as Retrofit calls, which MetadataServiceImpl executes
 * synchronously before mapping the replies into app models.
 */
package com.pellavio.deliverynow.common.services.newapi.metadata;

import retrofit2.http.GET;

import com.pellavio.deliverynow.common.services.dtos.MetadataCheckUpdateDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.MetadataDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.MinimalMetadataDTO;

import retrofit2.Call;

public interface MetadataService {

    @GET("api/meta/get_metadata")
    Call<MetadataDTO> getMetadata();

    /**
     * The reply carries the lastUpdated value that MetadataServiceImpl.getLastUpdateTime copies
     * into its result.
     */
    @GET("api/meta/get_last_update_time")
    Call<MetadataCheckUpdateDTO> getLastUpdateTime();

    @GET("api/meta/get_minimal_metadata")
    Call<MinimalMetadataDTO> getMinimalMetadata();

}
