/*
 * Flattens a coin balance model into one Gson-annotated data class for serialization. Amounts, the
 * expiry time and the URL pass through as they are. Only the expiry list is rebuilt, entry by
 * entry, through ReactExpiryInfo.mapFromExpiryInfo.
 */
package foody.vn.deliverynow.react.modules.auth.model

import com.pellavio.common.model.AvailableAmount
import com.pellavio.common.model.NextExpiryAmount
import com.pellavio.common.model.UserCoinBalance
import com.google.gson.annotations.SerializedName

data class ReactUserCoinBalance(
    @SerializedName("available_amount")
    val availableAmount: AvailableAmount?,
    @SerializedName("next_expiry_amount")
    val nextExpiryAmount: NextExpiryAmount?,
    @SerializedName("next_expiry_time")
    val nextExpiryTime: String?,
    @SerializedName("expiry_infos")
    val expiryInfos: List<ReactExpiryInfo>?,
    @SerializedName("how_to_earn_coin_url")
    val howToEarnCoinUrl: String?
) {

    companion object {
        fun mapFromUserCoinBalance(userCoinBalance: UserCoinBalance?): ReactUserCoinBalance? {
            // A null balance gives null, not an object with every field empty.
            if (null == userCoinBalance) return null
            return ReactUserCoinBalance(
                availableAmount = userCoinBalance.availableAmount,
                nextExpiryAmount = userCoinBalance.nextExpiryAmount,
                nextExpiryTime = userCoinBalance.nextExpiryTime,
                expiryInfos = userCoinBalance.expiryInfos?.map { ReactExpiryInfo.mapFromExpiryInfo(it) },
                howToEarnCoinUrl = userCoinBalance.howToEarnCoinUrl,
            )
        }
    }

}
