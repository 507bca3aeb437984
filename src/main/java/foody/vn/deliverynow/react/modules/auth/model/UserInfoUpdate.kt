/*
 * Wraps one optional UserInfo as an update payload; a null userInfo is allowed.
 */
package foody.vn.deliverynow.react.modules.auth.model

data class UserInfoUpdate(val userInfo: UserInfo?)
