package com.dalveren.foody.network.captcha

/**
 * IDLE carries no data; RETRY holds the captcha result to retry with.
 */
internal sealed class CaptchaState {

    object IDLE : CaptchaState()

    data class RETRY(
        val captchaResultData: CaptchaResultData
    ) : CaptchaState()

}
