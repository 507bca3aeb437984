/*
 * Bridge module that logs each page configuration request and, when a navbar section is present,
 * calls toggleNavBar with true if either isTransparent or hideBackButton equals 1.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.configurepage.ConfigurePageRequest
import configurepage.BaseConfigurePageModule
import monitor.GlobalMonitorConfig

class ConfigurePageModule(
    context: Context,
    private val toggleNavBar: (Boolean) -> Unit
) : BaseConfigurePageModule(context) {
    override fun onBridgeCalled(request: ConfigurePageRequest?) {
        GlobalMonitorConfig.log("ConfigurePage: $request, title=${request?.navbar?.title}")
        request?.navbar?.let {
            toggleNavBar(it.isTransparent == 1 || it.hideBackButton == 1)
        }
    }
}
