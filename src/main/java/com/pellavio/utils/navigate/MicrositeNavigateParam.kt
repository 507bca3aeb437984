/*
 * Bundles the arguments for opening a shop page. The builder collects them and build() turns them
 * into an immutable MicrositeNavigateParam. toParamMap() then turns that into the map that the
 * navigator appends to the page path as query parameters.
 */
package com.pellavio.utils.navigate

class MicrositeNavigateParam(
    private val deliveryId: String?,
    private val dishId: String?,
    private val orderCode: String?,
    private val orderGroupCode: String?,
    private val isPickup: Boolean,
    private val fromSource: String?,
) {
    /**
     * Every key is present even when its value is null. shippingMethod carries the PICKUP value
     * only for pickup and is null otherwise, e.g. isPickup=true gives "shippingMethod" to "3".
     */
    fun toParamMap(): HashMap<String, String?> {
        return hashMapOf(
            "itemId" to deliveryId,
            "dishId" to dishId,
            "orderCode" to orderCode,
            "orderGroupCode" to orderGroupCode,
            "shippingMethod" to if (isPickup) ShippingMethodType.PICKUP.value else null,
            "fromSource" to fromSource,
        )
    }

    class MicrositeNavigateParamBuilder {
        private var itemId: String? = null
        private var dishId: String? = null
        private var orderCode: String? = null
        private var orderGroupCode: String? = null
        private var pickup: Boolean = false
        private var fromSource: String? = ""

        fun build() = MicrositeNavigateParam(
            itemId, dishId, orderCode, orderGroupCode, pickup, fromSource
        )

        /**
         * The builder's item id is the value that toParamMap() sends under "itemId", although the
         * constructor calls it deliveryId.
         */
        fun setItemId(deliveryId: String?) = apply {
            this.itemId = deliveryId
        }

        fun setDishId(dishId: String?) = apply {
            this.dishId = dishId
        }

        fun setFromSource(fromSource: String?) = apply {
            this.fromSource = fromSource
        }

        fun setOrderGroupCode(orderGroupCode: String?) = apply {
            this.orderGroupCode = orderGroupCode
        }
    }
}
