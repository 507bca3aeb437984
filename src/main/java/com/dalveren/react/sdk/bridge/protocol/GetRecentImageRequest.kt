package com.dalveren.react.sdk.bridge.protocol

/**
 * Parameters of a getRecentImage call; the app's helper reads none of them.
 */
class GetRecentImageRequest
