package externallink

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse
import com.dalveren.web.sdk.bridge.protocol.externallink.OpenExternalLinkRequest
import webbridge.BridgeModule

/**
 * The web page's "openExternalLink" call; subclasses open the link and answer with a status.
 */
abstract class BaseBridgeModule(context: Context) :
    BridgeModule<OpenExternalLinkRequest, StatusResponse>(context, OpenExternalLinkRequest::class.java, StatusResponse::class.java) {
    override fun getModuleName(): String = "openExternalLink"
}
