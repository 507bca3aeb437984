package foody.vn.deliverynow.utils

import app.analytics.CommonDataProvider
import com.pellavio.deliverynow.common.DNGlobalData
import com.pellavio.login.UserManager

object DNUserInfoProvider: CommonDataProvider {
    override val city: String?
        get() = DNGlobalData.getInstance().getCity()?.id

    override val country: String?
        get() = DNGlobalData.getInstance().getCountry()?.countryCode

    override fun getUserId(): String {
        return UserManager.dualUserId
    }
}
