package foody.vn.deliverynow.react.modules.noti.response

import androidx.annotation.Keep

/** One page of the notification list and whether another page may follow. */
@Keep
data class NotiListData(
        val list: List<NotiItem> = emptyList(),
        val hasMore: Boolean = false
)
