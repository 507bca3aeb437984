package app.coin

import qm.c_2

/**
 * コインアニメーション用のリクエストデータ
 */
data class BriraRenRequest(
    @c_2("currentCoins")
    val currentCoins: Long = 0,

    @c_2("coinsToAdd")
    val coinsToAdd: Long = 0
)
