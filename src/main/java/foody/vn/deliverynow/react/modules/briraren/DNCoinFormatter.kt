/*
 * Formats a coin amount as text after scaling it by the fixed rate of 100.
 */
package foody.vn.deliverynow.react.modules.briraren

import `as`.CoinFormatter

class DNCoinFormatter : CoinFormatter {
    companion object {
        private const val NOW_COIN_INFLATION_RATE = 100
    }

    override fun value(coinAmount: Long): String {
        // For example, a coinAmount of 7 becomes "700".
        return (coinAmount * NOW_COIN_INFLATION_RATE).toString()
    }
}
