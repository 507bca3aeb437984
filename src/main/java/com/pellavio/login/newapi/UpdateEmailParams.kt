/*
 * Request body carrying one email field, serialized by Gson under the key email.
 */
package com.pellavio.login.newapi

import com.google.gson.annotations.SerializedName

class UpdateEmailParams(@SerializedName("email") val email: String? = null) {

}
