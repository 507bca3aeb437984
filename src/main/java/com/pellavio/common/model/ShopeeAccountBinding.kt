/*
 * Serializable account-link flag, default false, plus an optional numeric status.
 */
package com.pellavio.common.model

import java.io.Serializable

data class ShopeeAccountBinding(
    val isLinkAccount : Boolean = false,
    val status : Int? = null
): Serializable
