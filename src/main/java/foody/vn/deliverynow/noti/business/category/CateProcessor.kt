/*
 * Contract for category handlers: isCategorySupported selects a handler, and onProcess handles the
 * notification.
 */
package foody.vn.deliverynow.noti.business.category

import com.dalveren.protocol.action.Notification

interface CateProcessor {
    fun onProcess(notification: Notification)
    fun isCategorySupported(category: Int): Boolean
}
