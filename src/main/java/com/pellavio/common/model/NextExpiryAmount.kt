/*
 * Serializable text and numeric amount pair, shaped like ExpiryAmount, both nullable.
 */
package com.pellavio.common.model

import java.io.Serializable

data class NextExpiryAmount(
    val text: String? = null,
    val value: Int? = null
) : Serializable
