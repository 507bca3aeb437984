package com.dalveren.web.sdk.bridge.protocol.version

/**
 * The app version reported to the page: the version code and the version name.
 */
open class VersionResponse(val version: Int, val appver: String)
