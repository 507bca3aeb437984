/*
 * Gson model for a tip: a LocalizationString description and an integer user_profile_tip_action,
 * both read-only outside the class.
 */
package com.pellavio.login.dtos

import com.pellavio.cloudservicev2.common.LocalizationString
import com.google.gson.annotations.SerializedName

class TipDTO{
    @SerializedName("description")
    var description: LocalizationString? = null
        private set

    @SerializedName("user_profile_tip_action")
    var userProfileTipAction: Int? = null
        private set
}
