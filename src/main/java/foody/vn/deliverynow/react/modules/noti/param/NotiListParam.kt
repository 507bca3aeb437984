package foody.vn.deliverynow.react.modules.noti.param

import androidx.annotation.Keep

/**
 * The JSON that JS passes to getNotiList: the category, how many items a page holds and the id
 * of the last item already shown (null for the first page).
 */
@Keep
data class NotiListParam(
        val category: Int? = null,
        val pageSize: Int? = null,
        val lastId: Long? = null
)
