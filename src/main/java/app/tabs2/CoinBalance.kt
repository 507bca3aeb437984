/*
 * Two helpers. One merges a coin balance carried in an Intent into the logged-in user and posts an
 * update event. The other lets an activity draw under a transparent status bar.
 */
package app.tabs2

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.navigator.core.IntentUtils
import app.navigator.core.JsonHelper2
import com.pellavio.common.model.AvailableAmount
import com.pellavio.common.model.UserCoinBalance
import com.pellavio.login.UserManager
import com.pellavio.login.dtos.UserCoinBalanceDTO
import com.pellavio.login.events.UserInfoUpdatedEvent
import event.bus.EventManagerHolder

fun updateCoinBalance(data: Intent) {
    val userLogin = UserManager.loginUser
    val jsonObject = IntentUtils.extractJsonObject(data)
    // Nothing changes when no user is logged in or when the intent yields an empty JSON object.
    if (userLogin == null || jsonObject.size() <= 0) return
    val userCoinBalanceDTO = JsonHelper2.gson.fromJson(jsonObject, UserCoinBalanceDTO::class.java)
    val availableAmount = AvailableAmount.mapFromAvailableAmountDTO(userCoinBalanceDTO.availableAmountDTO)
    // Only a non-empty amount text updates the user. The expiry and earning fields are copied from
    // the current balance, or from a blank UserCoinBalance() when the user has none.
    if (!TextUtils.isEmpty(availableAmount.text)) {
        val coinBalance = userLogin.userCoinBalance ?: UserCoinBalance()
        val newBalance = UserCoinBalance(
            availableAmount,
            coinBalance.nextExpiryAmount,
            coinBalance.nextExpiryTime,
            coinBalance.howToEarnCoinUrl,
            coinBalance.expiryInfos
        )
        userLogin.userCoinBalance = newBalance
        UserManager.loginUser = userLogin
        EventManagerHolder.getInstance().post(UserInfoUpdatedEvent(null))
    }
}

fun Activity.makeStatusBarTransparent() {
    val window = window
    window.statusBarColor = Color.TRANSPARENT
    // From API 23 on, the light-status-bar flag is added so the status icons turn dark. Older
    // versions get only the fullscreen layout flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
