/*
 * Gson-mapped network captcha switch, on unless the JSON turns it off.
 */
package config

import com.google.gson.annotations.SerializedName

data class TmsConfig(
    @SerializedName("network_captcha_enable") val networkCaptchaEnable: Boolean = true
)
