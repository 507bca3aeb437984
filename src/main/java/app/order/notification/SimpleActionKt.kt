/*
 * Converts SimpleActionV2 into SimpleActionDaoData by passing its fields positionally, with
 * category last, so the argument order must match that constructor.
 */
package app.order.notification

import android.annotation.SuppressLint
import foody.vn.deliverynow.noti.business.http.data.SimpleActionV2
import foody.vn.deliverynow.noti.data.SimpleActionDaoData

@SuppressLint("SourceFileStructure")
fun SimpleActionV2.toNotificationData(category: Int) = SimpleActionDaoData(
    action_id,
    createtime,
    status,
    groupid,
    grouped_count,
    userid,
    category
)
