/*
 * Maps a possibly null AvailableAmountDTO into a serializable amount with safe defaults.
 */
package com.pellavio.common.model

import com.pellavio.login.dtos.AvailableAmountDTO
import java.io.Serializable

data class AvailableAmount(
    val text: String? = null,
    val value: Int = 0
) : Serializable {
    companion object {
        /**
         * A null dto or null value gives value 0 and text null, so callers always get an
         * AvailableAmount.
         */
        fun mapFromAvailableAmountDTO(dto: AvailableAmountDTO?): AvailableAmount {
            return AvailableAmount(
                text = dto?.text,
                value = dto?.value ?: 0
            )
        }
    }
}
