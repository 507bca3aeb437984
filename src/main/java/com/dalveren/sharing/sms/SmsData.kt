/*
 * Carries the message text for an SMS share, kept through code shrinking by @Keep.
 */
package com.dalveren.sharing.sms

import androidx.annotation.Keep

@Keep
data class SmsData(
    val text: String
)
