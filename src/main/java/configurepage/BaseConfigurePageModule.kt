package configurepage

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.configurepage.ConfigurePageRequest
import webbridge.BridgeModule

/**
 * The web page's "configurePage" call (nav bar and page options); subclasses apply them.
 */
abstract class BaseConfigurePageModule(context: Context) :
    BridgeModule<ConfigurePageRequest, Void>(context, ConfigurePageRequest::class.java, Void::class.java) {
    override fun getModuleName(): String = "configurePage"
}
