/*
 * Models the captcha flow as either idle or retrying with saved result data.
 */
package com.dalveren.foody.network.captcha

internal sealed class CaptchaState {

    object IdleState : CaptchaState()

    data class RetryState(
        val captchaResultData: CaptchaResultData
    ) : CaptchaState()

}
