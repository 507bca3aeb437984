/*
 * Turns an HTTP 418 reply into a captcha verification result, reading the payload through
 * SecurityFuManager.provider and choosing one of two response formats by a marker code. The
 * accessors read each field from the newer format first, then from the older one, then fall back
 * to a fixed default, so callers need not know which format arrived. Parsing is synchronized on
 * the companion object, so concurrent calls run one at a time.
 */
package com.dalveren.foody.network.captcha

import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.optInt
import com.dalveren.android.base.common.gson.parseJsonObject
import com.dalveren.android.base.common.gson.safelyFromJson
import okhttp3.Request
import okhttp3.Response

internal class VerifyTrafficResult(
    private val goBackStep: Int,
    val trafficResponse: VerifyTrafficResponse?,
    val trafficResponse2: VerifyTrafficResponse2?
) {

    companion object {

        @Synchronized
        @JvmStatic
        fun parse(request: Request, response: Response): VerifyTrafficResult? {
            // Only status 418 carries a captcha payload; any other status returns null.
            if (response.code() == 418) {
                val provider = SecurityFuManager.provider
                // A missing provider, no extracted data, or data that is not a JSON object all end
                // parsing with null.
                val data = provider?.extractCaptchaData(response) ?: return null

                // A missing or non-numeric Go-Back-Step header becomes -1.
                val goBackStep = request.header("Go-Back-Step")?.toIntOrNull() ?: -1
                val json = data.parseJsonObject() ?: return null

                // The newer format puts the 90309999 marker under key "3", and it is checked
                // before the older "error" key, so a payload that carries both is parsed as the
                // newer format.
                if (90309999 == json.optInt("3")) {
                    val gson = Gsons.instance.getDefaultGson()
                    val securityStatus = gson.safelyFromJson(json, VerifyTrafficResponse2::class.java)
                    return VerifyTrafficResult(
                        goBackStep,
                        null,
                        securityStatus
                    )
                }

                // A payload with neither marker falls through to the final null.
                if (90309999 == json.optInt("error")) {
                    val gson = Gsons.instance.getDefaultGson()
                    val trafficResponse = gson.safelyFromJson(json, VerifyTrafficResponse::class.java)
                    return VerifyTrafficResult(
                        goBackStep,
                        trafficResponse,
                        null
                    )
                }

            }
            return null
        }
    }

    fun getGoBackStep(): Int {
        return this.goBackStep;
    }

    /**
     * If trafficResponse2 is null, the older response's value is used, and -1 is returned when
     * both are null.
     */
    fun actionType(): Int = trafficResponse2?.actionType ?: (trafficResponse?.actionType ?: -1)

    fun isLoggedIn(): Boolean =
        trafficResponse2?.isLoggedIn ?: (trafficResponse?.isLoggedIn ?: true)

    fun challengeType(): Int =
        trafficResponse2?.challengeType ?: (trafficResponse?.challengeType ?: -1)

    /**
     * No default here: the result is null when neither format carries a business value.
     */
    fun business(): String? =
        trafficResponse2?.captcha?.business ?: trafficResponse?.captcha?.business

    fun isCustomized(): Boolean =
        trafficResponse2?.isCustomized ?: (trafficResponse?.isCustomized ?: false)

    fun trackingId(): String? = trafficResponse2?.trackingId ?: trafficResponse?.trackingId
    /**
     * The two formats keep this id in different places: under captcha in the newer one and under
     * captchaExtraInfo in the older one.
     */
    fun captchaTrackingId(): String? =
        trafficResponse2?.captcha?.trackingId ?: trafficResponse?.captchaExtraInfo?.trackingId

}
