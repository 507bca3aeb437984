/*
 * Callback contract that receives each parsed FCM offline push for handling.
 */
package foody.vn.deliverynow.noti.fcm

fun interface FcmNotiMessageHandler {
    fun onFcmNotiMessageReceived(offlinePushData: OfflinePushData)
}
