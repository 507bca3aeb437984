/*
 * Builds the Retrofit interface used for metadata requests against the Now API server.
 */
package com.pellavio.deliverynow.common.services.newapi.baseservice;

import com.pellavio.deliverynow.common.manager.RetrofitManager;
import com.pellavio.deliverynow.common.services.cloudservice.DNServerConfigs;
import com.pellavio.deliverynow.common.services.newapi.metadata.MetadataService;

public class ApiServices {
    /**
     * Each call creates a new proxy from the client that RetrofitManager supplies for that host.
     */
    public static MetadataService getApiMetadataService() {
        return RetrofitManager.INSTANCE.getRetrofitClient(DNServerConfigs.getNowApiServer()).create(MetadataService.class);
    }
}
