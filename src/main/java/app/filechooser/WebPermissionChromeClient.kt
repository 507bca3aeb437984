/*
 * Lets a WebView page use camera and microphone only when the app already holds the matching
 * Android permission. onPermissionRequest checks each requested resource through hasPermission and
 * grants just the ones that pass, denying the request when none do; other resource kinds are never
 * granted. onConsoleMessage reads an error message's source and line but passes every message on
 * to the default handling.
 */
package app.filechooser

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.core.content.ContextCompat

open class WebPermissionChromeClient(
    private val context: Context,
) : WebChromeClient() {

    override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
        if (msg?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            val source = msg.sourceId()
            val line = msg.lineNumber()
        }
        return super.onConsoleMessage(msg)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request != null) {
            val grantedResources = mutableListOf<String>()
            for (resource in request.resources) {
                when (resource) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        if (hasPermission(Manifest.permission.CAMERA)) {
                            grantedResources.add(resource)
                        }
                    }

                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            grantedResources.add(resource)
                        }
                    }

                    else -> Unit
                }
            }
            // A request for video and audio where only CAMERA is held is granted video alone
            // rather than denied.
            if (grantedResources.isEmpty()) {
                request.deny()
            } else {
                request.grant(grantedResources.toTypedArray())
            }
        } else {
            super.onPermissionRequest(request)
        }
    }

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
