/*
 * Serializable pair of display text and a numeric amount, both nullable.
 */
package com.pellavio.common.model

import java.io.Serializable

data class ExpiryAmount(
    val text: String? = null,
    val value: Int? = null
) : Serializable
