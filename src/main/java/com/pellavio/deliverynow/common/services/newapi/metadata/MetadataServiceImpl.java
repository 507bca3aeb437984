/*
 * Runs the metadata endpoints synchronously and turns their replies into app models, so callers
 * get a result object rather than an exception. Each method executes its call, logs any exception
 * and falls back to an empty or default value. The two full-reply methods build their result
 * inside finally, while getMinimalMetadata returns a default config holder from its catch.
 * getMetadata also writes to JsonCachePrefs and records a tracking event on every attempt. Because
 * execute() blocks, these methods must run off the Android main thread.
 */
package com.pellavio.deliverynow.common.services.newapi.metadata;

import android.util.Log;

import com.pellavio.base.monitor.BizNameExt;
import com.pellavio.base.monitor.constant.BizName;
import com.pellavio.cloudservicev2.common.ApiDataUtils;
import com.pellavio.deliverynow.common.models.RemoteConfigurations;
import com.pellavio.deliverynow.common.services.dtos.MetadataCheckUpdateDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.MetadataDTO;
import com.pellavio.deliverynow.common.services.dtos.metadata.MinimalMetadataDTO;
import com.pellavio.deliverynow.common.services.mapping.MetadataMapping;
import com.pellavio.deliverynow.common.services.newapi.baseservice.ApiServices;
import com.dalveren.android.log.impl.LogManager;

import config.RemoteConfigHolder;

import apiresponse.LastUpdateResponse;

import app.model3.MetaDataResponse;

import retrofit2.Response;

import app.storage.JsonCachePrefs;

public class MetadataServiceImpl{

    private static final String TAG = "MetadataServiceImpl";

    public LastUpdateResponse getLastUpdateTime() {
        // Starts as an empty DTO so the finally block still has something to copy when the request
        // throws before the assignment.
        MetadataCheckUpdateDTO metadataCheckUpdateDTO = new MetadataCheckUpdateDTO();
        try {
            Response<MetadataCheckUpdateDTO> response = ApiServices.getApiMetadataService().getLastUpdateTime().execute();
            metadataCheckUpdateDTO = ApiDataUtils.parseRetrofitResponse(response);
        } catch (Exception e){
            LogManager.info(TAG, () -> Log.getStackTraceString(e));
        } finally {
            // Always returns a result, built from the empty DTO when the request fails
            LastUpdateResponse lastUpdateResponse = new LastUpdateResponse();
            ApiDataUtils.copyResponseFields(lastUpdateResponse, metadataCheckUpdateDTO);
            // lastUpdated is copied only when a reply is present; otherwise the result carries
            // just the copied response fields.
            if (metadataCheckUpdateDTO != null && metadataCheckUpdateDTO.getReply() != null) {
                lastUpdateResponse.setLastUpdated(metadataCheckUpdateDTO.getLastUpdated());
            }
            return lastUpdateResponse;
        }

    }

    public MetaDataResponse getMetadata() {
        MetadataDTO metaDataCachedModel = new MetadataDTO();
        try {
            Response<MetadataDTO> response = ApiServices.getApiMetadataService().getMetadata().execute();
            // Written before parsing, so if parsing throws, the catch below overwrites the cached
            // value with "{}".
            JsonCachePrefs.INSTANCE.setMetadata(response.raw().message());
            metaDataCachedModel = ApiDataUtils.parseRetrofitResponse(response);
        } catch (Exception e) {
            JsonCachePrefs.INSTANCE.setMetadata("{}");
            LogManager.info(TAG, () -> Log.getStackTraceString(e));
        } finally {
            MetaDataResponse metaDataResponse = new MetaDataResponse();
            ApiDataUtils.copyResponseFields(metaDataResponse, metaDataCachedModel);
            if (metaDataCachedModel != null && metaDataCachedModel.getReply() != null) {
                // Each call tracks exactly one event: "0" when a reply is present and the metadata
                // is mapped, and "1" when the reply or the DTO is missing.
                BizNameExt.INSTANCE.track(BizName.BUYER_GET_METADATA_FAILED, "0");
                metaDataResponse.setMetadata(MetadataMapping.mappingFromMetadataDTO(metaDataCachedModel));
            } else {
                BizNameExt.INSTANCE.track(BizName.BUYER_GET_METADATA_FAILED, "1");
            }
            return metaDataResponse;
        }
    }

    public RemoteConfigHolder getMinimalMetadata() {
        try {
            Response<MinimalMetadataDTO> response = ApiServices.getApiMetadataService().getMinimalMetadata().execute();
            // Reads the raw body without parseRetrofitResponse; Retrofit returns null here for an
            // unsuccessful HTTP status, and that null goes straight to the mapper.
            MinimalMetadataDTO minimalMetadataDTO = response.body();
            return MetadataMapping.transformMinimalMetadata(minimalMetadataDTO);
        } catch (Exception e) {
            LogManager.info(TAG, () -> Log.getStackTraceString(e));
            // The fallback wraps a default RemoteConfigurations, so a failed request still yields
            // a holder.
            return new RemoteConfigHolder(new RemoteConfigurations());
        }
    }

}
