package webbridge

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.navigation.MelriLioRequest

/**
 * The web page's "melriLio" call (pop the page with a result); subclasses handle the data.
 */
abstract class BaseBridgeCommand(context: Context) :
    BridgeModule<MelriLioRequest, Void>(context, MelriLioRequest::class.java, Void::class.java) {
    override fun getModuleName(): String = "melriLio"
}
