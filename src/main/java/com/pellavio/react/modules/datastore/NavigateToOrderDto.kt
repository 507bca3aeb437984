/*
 * Carries an order code and an optional service id, which Gson reads and writes under the
 * annotated JSON names.
 */
package com.pellavio.react.modules.datastore

import com.google.gson.annotations.SerializedName

data class NavigateToOrderDto(
    @SerializedName("orderCode")
    private val orderCode: String,
    @SerializedName("foodyServiceId")
    private val foodyServiceId: Int?
) {
    override fun toString(): String {
        return "NavigateToOrderIncomingDetailDTO(orderCode=$orderCode, foodyServiceId=$foodyServiceId)"
    }
}
