/*
 * Holds a user's coin balance as mutable, nullable fields that all default to null, and is
 * Serializable so it can be stored or passed whole.
 */
package com.pellavio.common.model

import java.io.Serializable

data class UserCoinBalance(
    var availableAmount: AvailableAmount? = null,

    var nextExpiryAmount: NextExpiryAmount? = null,

    var nextExpiryTime: String? = null,

    var howToEarnCoinUrl: String? = null,

    var expiryInfos: List<ExpiryInfo>? = null,
) : Serializable
