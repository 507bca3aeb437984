/*
 * Serializable tip with localized descriptions and an optional action code; description is private
 * to the class.
 */
package com.pellavio.common.model

import com.pellavio.cloudservicev2.common.LocalizationString
import java.io.Serializable

data class Tip(
    private val description: LocalizationString? = null,
    val userProfileTipAction: Int? = null,
    val originDescription:LocalizationString? = null
) : Serializable
