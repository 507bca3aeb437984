/*
 * Fills the [username] and [birthday] tokens in a notification's title and message with values
 * taken from the logged-in user. applyPlaceholders builds the token map from the two value getters
 * and runs replacePlaceholders over both texts, falling back to string resources when the user,
 * the name or the birthday is missing.
 */
package foody.vn.deliverynow.notification

import com.deliverynow.R
import com.pellavio.common.model.LoginUser
import com.pellavio.deliverynow.notification.NotificationInfo
import com.pellavio.login.UserManager
import com.pellavio.utils.DateFormatUtils2
import resource.ResourceHelper as StringResources

fun applyPlaceholders(info: NotificationInfo): NotificationInfo {
    val loginUser = UserManager.loginUser
    val data = mapOf(
        "username" to getNameValue(loginUser),
        "birthday" to getBirthdayValue(loginUser)
    )
    return info.copy(
        title = info.title.replacePlaceholders(data),
        message = info.message.replacePlaceholders(data)
    )
}

/**
 * Each literal [key] is replaced in map order, so a value that itself contains a later key's token
 * is replaced too; text without the tokens comes back unchanged.
 */
fun String.replacePlaceholders(params: Map<String, String>): String {
    var replacedString = this
    params.forEach { (key, value) ->
        replacedString = replacedString.replace("[$key]", value)
    }
    return replacedString
}

fun getBirthdayValue(loginUser: LoginUser?): String {
    val userBirthday = loginUser?.birthDay
    return if (userBirthday.isNullOrEmpty()) {
        StringResources.getString(R.string.dn_txt_push_placeholder_birthday_default)
    } else {
        // This passes the stored and display patterns to DateFormatUtils2.reformatDate; a null or
        // empty birthday never reaches it.
        DateFormatUtils2.reformatDate(userBirthday, "yyyy-MM-dd", "dd/MM/yyyy")
    }
}

fun getNameValue(loginUser: LoginUser?): String {
    // Only null or empty falls back to the default, so a name made of spaces is kept as it is.
    return loginUser?.displayName.takeUnless { it.isNullOrEmpty() }
        ?: StringResources.getString(R.string.dn_txt_push_placeholder_name_default)
}
