package com.dalveren.phonenumber

import com.google.gson.annotations.SerializedName

/**
 * json format:
 * {
 *     "error": null,
 *     "error_msg": "",
 *     "data": {
 *         "allowed_prefixes": [...]
 *     }
 * }
 */
class PhoneValidationResponse  {

    /**
     * Null stands for success, and isValid also accepts 1.
     */
    @SerializedName("error") private var error: Int? = null

    @SerializedName("error_msg") private var errorMsg: String? = null

    /**
     * Null when the server sends no data object, which leaves the cached prefixes empty even on a
     * valid response.
     */
    @SerializedName("data") var data: PhoneValidationData? = null
        private set

    /**
     * Regard error == null ( or 1) as valid data.
     */
    val isValid: Boolean
        get() = error == null || error == 1

    class PhoneValidationData {
        @SerializedName("allowed_prefixes")
        var allowedPrefixes: List<String>? = null
            private set
    }
}
