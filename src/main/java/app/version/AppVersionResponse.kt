/*
 * Passes a version number and app version string unchanged to the VersionResponse constructor.
 */
package app.version

import com.dalveren.web.sdk.bridge.protocol.version.VersionResponse

class AppVersionResponse(version: Int, appver: String): VersionResponse(version, appver)
