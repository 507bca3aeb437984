package com.pellavio.deliverynow.common.services.cloudservice;

import com.pellavio.deliverynow.common.services.newapi.metadata.MetadataServiceImpl;

import metadata.LastUpdateTimeResponse;
import metadata.MetaDataResponse;

/**
 * Static entry points that build a new MetadataServiceImpl on every call, so no service state is
 * kept between calls.
 */
public class DNCloudService {
    public static LastUpdateTimeResponse getLatestUpdateMeta() {
        return new MetadataServiceImpl().getLastUpdateTime();
    }

    public static MetaDataResponse getMetaData() {
        return new MetadataServiceImpl().getMetadata();
    }
}
