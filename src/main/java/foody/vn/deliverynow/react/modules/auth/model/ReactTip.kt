/*
 * Converts a tip into a serializable form, with the description nested as a
 * ReactLocalizationString beside an integer action code.
 */
package foody.vn.deliverynow.react.modules.auth.model

import com.pellavio.common.model.Tip
import com.google.gson.annotations.SerializedName

data class ReactTip(
    @SerializedName("description")
    val description: ReactLocalizationString?,
    @SerializedName("user_profile_tip_action")
    val userProfileTipAction: Int?
) {
    companion object {
        fun mapFromTip(tip: Tip?): ReactTip? {
            if (null == tip) return null
            return ReactTip(
                description = ReactLocalizationString.mapFromLocalizationString(tip.originDescription),
                userProfileTipAction = tip.userProfileTipAction
            )
        }
    }
}
