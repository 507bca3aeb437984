/*
 * A JSON bean carrying the single advertising ID string returned through the React bridge.
 */
package foody.vn.deliverynow.react.modules.app

import app.navigator.core.JsonBean

data class AdvertisingIdResponse(val advertisingId: String) : JsonBean()
