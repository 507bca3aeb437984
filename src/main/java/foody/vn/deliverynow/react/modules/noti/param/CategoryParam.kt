package foody.vn.deliverynow.react.modules.noti.param

import androidx.annotation.Keep

/** The JSON that JS passes to getNotiUnreadCount and markAllNotiAsRead. */
@Keep
data class CategoryParam(val category: Int? = null)
