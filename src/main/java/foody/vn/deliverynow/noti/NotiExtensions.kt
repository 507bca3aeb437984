/*
 * Small notification helpers: a null-safe positivity check for Long and a one-line log summary of
 * a Notification.
 */
package foody.vn.deliverynow.noti

import com.dalveren.protocol.action.Notification

object NotiExtensions {
    fun Long?.isPositive(): Boolean = this != null && this > 0

    fun Notification.toLogString(): String {
        return "action_id:$action_id cate:$action_cate title:$push_title content:$push_content"
    }
}
