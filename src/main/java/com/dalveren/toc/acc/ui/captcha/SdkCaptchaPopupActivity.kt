/*
 * Captcha popup whose user agent string is the default one passed through
 * UserAgentHelper.processUserAgent.
 */
package com.dalveren.toc.acc.ui.captcha

import com.dalveren.captcha.CaptchaPopupActivity
import com.dalveren.toc.acc.network.UserAgentHelper

class SdkCaptchaPopupActivity : CaptchaPopupActivity() {
    override fun getUserAgentString(defaultUserAgent: String): String {
        return UserAgentHelper.processUserAgent(defaultUserAgent)
    }
}
