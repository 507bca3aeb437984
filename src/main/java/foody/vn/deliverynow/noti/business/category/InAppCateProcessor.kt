/*
 * Accepts the user-news, user-updates and promotions action categories, and passes each accepted
 * notification to NotiManager on the main dispatcher once the base class's background
 * requireAction step has finished.
 */
package foody.vn.deliverynow.noti.business.category

import com.dalveren.protocol.action.Notification
import com.dalveren.protocol.shop.ActionCategory
import foody.vn.deliverynow.noti.business.inapp.NotiManager

open class InAppCateProcessor : BaseCateProcessor() {
    override fun isCategorySupported(category: Int): Boolean {
        // Any integer not matching one of these three ActionCategory values returns false, so the
        // notification is logged and dropped upstream.
        return when (category) {
            ActionCategory.ACTION_SHOPEE_FOOD_USER_NEWS.value -> true
            ActionCategory.ACTION_SHOPEE_FOOD_USER_UPDATES.value -> true
            ActionCategory.ACTION_PROMOTIONS.value -> true
            else -> false
        }
    }

    // hands the notification over to the in-app notification manager
    override fun process(notification: Notification) {
        NotiManager.processNotification(notification)
    }
}
