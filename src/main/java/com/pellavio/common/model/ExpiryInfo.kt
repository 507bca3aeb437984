/*
 * Serializable pair of an expiry time string and its ExpiryAmount, both optional.
 */
package com.pellavio.common.model

import java.io.Serializable

data class ExpiryInfo(
    val expiryTime: String? = null,
    val expiryAmount: ExpiryAmount? = null
) : Serializable
