/*
 * Gson model for a notification's action_text and description strings, each null when absent.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class NotificationDTO{
    @SerializedName("action_text")
    var actionText: String? = null

    @SerializedName("description")
    var description: String? = null
}
