/*
 * Mirrors an account-binding model as a Gson-annotated data class holding a link flag and an
 * optional integer status.
 */
package foody.vn.deliverynow.react.modules.auth.model

import com.pellavio.common.model.ShopeeAccountBinding
import com.google.gson.annotations.SerializedName

data class ReactShopeeAccountBinding(
    @SerializedName("is_link_account")
    val isLinkAccount: Boolean,
    @SerializedName("status")
    val status: Int?
) {
    companion object {
        /**
         * A null binding returns null. Otherwise isLinkAccount and status are copied unchanged, so
         * the output always has a link flag.
         */
        fun mapFromShopeeAccountBinding(shopeeAccountBinding: ShopeeAccountBinding?): ReactShopeeAccountBinding? {
            if (null == shopeeAccountBinding) return null
            return ReactShopeeAccountBinding(
                isLinkAccount = shopeeAccountBinding.isLinkAccount,
                status = shopeeAccountBinding.status
            )
        }
    }
}
