/*
 * Static helpers that each build a new MetadataServiceImpl per call and return either its
 * last-update response or its full metadata response; nothing is cached between calls.
 */
package com.pellavio.deliverynow.common.services.cloudservice;

import com.pellavio.deliverynow.common.services.newapi.metadata.MetadataServiceImpl;

import apiresponse.LastUpdateResponse;
import app.model3.MetaDataResponse;

public class DNCloudService {
    public static LastUpdateResponse getLatestUpdateMeta() {
        return new MetadataServiceImpl().getLastUpdateTime();
    }

    public static MetaDataResponse getMetaData() {
        return new MetadataServiceImpl().getMetadata();
    }
}
