/*
 * Bridge module named navigateAppRL that moves the host activity to a requested app route.
 * Optional JSON params are parsed into a map and passed along as the route data.
 */
package foody.vn.deliverynow.web.bridge.commands

import android.app.Activity

import com.pellavio.core.json.GsonHelper
import com.pellavio.utils.LogUtils2
import com.pellavio.utils.navigate.NowRNNavigator

import foody.vn.deliverynow.web.bridge.commands.request.NavigateAppRLRequest

import webbridge.BridgeModule

class NavigateAppRLModule(val activity: Activity) : BridgeModule<NavigateAppRLRequest, Void>(activity, NavigateAppRLRequest::class.java, Void::class.java) {
    override fun getModuleName(): String {
        return "navigateAppRL"
    }

    override fun onBridgeCalled(request: NavigateAppRLRequest?) {
        // A null request or a missing appRL does nothing. The response type is Void, so the caller
        // never gets a reply.
        request?.let { rq ->
            rq.appRL?.let { rl ->
                var data: HashMap<String, Any>? = null
                // A parse failure is only logged, and navigation still goes ahead with data left
                // null.
                try {
                    rq.params?.let { p ->
                        data = GsonHelper.getCommonGson().fromJson(p, HashMap<String, Any>().javaClass)
                    }
                } catch (throwable : Throwable){
                    LogUtils2.debug("") {
                        "error when parsing navigateAppRL: ${throwable.message}"
                    }
                }

                NowRNNavigator.navigateWithPopCount(activity, rl, data)
            }
        }

    }
}
