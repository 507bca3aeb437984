/*
 * Gson wrapper nesting a NotificationDTO under the JSON key notification.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class ReminderDTO{
    @SerializedName("notification")
    var notification: NotificationDTO? = null
}
