package foody.vn.deliverynow.react.modules.noti.response

import androidx.annotation.Keep

/** The number of unread notifications of a category. */
@Keep
data class NotiUnreadCountData(val count: Int = 0)
