/*
 * Supplies analytics with the current city id, country code and user id, turning each missing
 * value into an empty string.
 */
package foody.vn.deliverynow.utils

import app.analytics.CommonDataProvider
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.login.UserManager

object DNUserInfoProvider: CommonDataProvider {
    override fun getCity(): String = DNGlobalData.getInstance().getCity()?.id?.toString().orEmpty()

    override fun getCountry(): String = DNGlobalData.getInstance().getCountry()?.countryCode.orEmpty()

    override fun getUserId(): String {
        return UserManager.getDualUserId().orEmpty()
    }
}
