package foody.vn.deliverynow.react.modules.noti.param

import androidx.annotation.Keep

/** The JSON that JS passes to markNotiAsRead: the action id as a string. */
@Keep
data class ActionIdParam(val actionId: String? = null)
