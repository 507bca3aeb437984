package app.coin

import com.google.gson.annotations.SerializedName

/**
 * コインアニメーション用のリクエストデータ
 */
data class BriraRenRequest(
    @SerializedName("currentCoins")
    val currentCoins: Long = 0,

    @SerializedName("coinsToAdd")
    val coinsToAdd: Long = 0
)
