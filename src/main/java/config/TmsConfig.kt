package config

import qm.c_2

/**
 * The network captcha is on unless the config turns it off.
 */
data class TmsConfig(
    @c_2("network_captcha_enable") val networkCaptchaEnable: Boolean = true
)
