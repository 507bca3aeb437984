/*
 * Pairs action content with a status code; toNotiItem treats status 0 as unread.
 */
package foody.vn.deliverynow.noti.data

import androidx.annotation.Keep
import foody.vn.deliverynow.noti.business.http.data.ActionContentV2

@Keep
data class ActionContentExtV2(
        var actionContent: ActionContentV2? = null,
        var status: Int = 0
)
