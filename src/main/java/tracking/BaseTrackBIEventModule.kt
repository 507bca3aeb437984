package tracking

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.tracking.TrackBIEventRequest
import webbridge.BridgeModule

/**
 * The web page's "trackBIEvent" call carrying BI events; subclasses log them.
 */
abstract class BaseTrackBIEventModule(context: Context) :
    BridgeModule<TrackBIEventRequest, Void>(context, TrackBIEventRequest::class.java, Void::class.java) {
    override fun getModuleName(): String = "trackBIEvent"
}
