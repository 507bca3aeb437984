package com.pellavio.login.newapi

import qm.SerializedName

/**
 * A null email is allowed by the type.
 */
class UpdateEmailParams(@SerializedName("email") val email: String? = null) {

}
