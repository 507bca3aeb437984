/*
 * Exposes a lazily created metadata service from ApiServices as a top-level property, and
 * getMetadataService returns that same instance.
 */
@file:JvmName("CacheManagersKt")

package com.pellavio.deliverynow.common.metadata

import com.pellavio.deliverynow.common.services.newapi.baseservice.ApiServices
import com.pellavio.deliverynow.common.services.newapi.metadata.MetadataService

val apiService by lazy { ApiServices.getApiMetadataService() }

fun getMetadataService(): MetadataService {
    return apiService
}
