/*
 * Defines a catch-all route that opens every deep link in WebBridgeActivity and has no transparent
 * activity. Its launch data is the incoming params read as a NavigateMessage, and the deep link's
 * url fills in an empty url.
 */
package foody.vn.deliverynow.web

import android.app.Activity
import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonString
import com.pellavio.react.modules.dnnavigator.NavigateMessage
import com.google.gson.JsonObject
import foody.vn.deliverynow.web.bridge.WebBridgeActivity
import app.path.RoutePath
import routepath.RegexRoutePath
import app.routing.DeepLink
import app.routing.Route

class WebLaunchHandler : Route() {
    override fun getPath(): RoutePath {
        // The pattern ".*" matches any path, so this route accepts every deep link it is offered.
        return RegexRoutePath(".*")
    }

    override fun getLaunchData(activity: Activity, appRL: DeepLink, params: JsonObject): JsonObject {
        val gson = GsonHelper.getCommonGson()
        val msg = gson.fromJsonString(params.toString(), NavigateMessage::class.java)
        return msg?.let {
            // A url given in params wins; the deep-link url is used only when that field is empty.
            if (it.url.isEmpty()) it.url = appRL.url
            it.toJsonObject()
        } ?: NavigateMessage(appRL.url).toJsonObject()
    }

    override fun getActivity(): Class<out Activity> {
        return WebBridgeActivity::class.java
    }

    override fun getTransparentActivity(): Class<out Activity>? {
        return null
    }
}
