/*
 * Standalone options type that adds nothing to BaseRequestOptions and passes itself as the type
 * argument.
 */
package com.dalveren.core.imageloader

class RequestOptions: BaseRequestOptions<RequestOptions>()
