/*
 * Gson-read link flag and status code; the private setters leave Gson's field reflection as the
 * only writer from outside the class.
 */
package com.pellavio.login.dtos

import com.google.gson.annotations.SerializedName

class ShopeeAccountBindingDTO{
    @SerializedName("is_link_account")
    var isLinkAccount: Boolean? = null
        private set

    @SerializedName("status")
    var status: Int? = null
        private set
}
