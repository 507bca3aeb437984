/*
 * Gson model of a coin balance: the available amount, a list of expiry entries, an earning-guide
 * URL, and the next expiry amount and time.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class UserCoinBalanceDTO{
    @SerializedName("available_amount")
    var availableAmountDTO: AvailableAmountDTO? = null

    /**
     * Null when the JSON omits expiry_infos, rather than an empty list.
     */
    @SerializedName("expiry_infos")
    var expiryInfosDTO: List<ExpiryInfoDTO>? = null

    @SerializedName("how_to_earn_coin_url")
    var howToEarnCoinUrl: String? = null

    @SerializedName("next_expiry_amount")
    var nextExpiryAmountDTO: NextExpiryAmountDTO? = null

    @SerializedName("next_expiry_time")
    var nextExpiryTime: String? = null
}
