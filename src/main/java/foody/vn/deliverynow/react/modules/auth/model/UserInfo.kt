/*
 * Holds the signed-in user's profile in a form Gson can serialize, with each property's JSON key
 * set by its SerializedName annotation. The companion's mapFromLoginUser builds an instance from a
 * LoginUser by copying or converting each field. Nested coin balance, account binding and tip
 * objects go through their own React* mappers. The access token is not taken from the LoginUser;
 * it is read from TokenCache under AppConfig's current user id, so the result depends on the cache
 * when the call is made.
 */
package foody.vn.deliverynow.react.modules.auth.model

import appconfig2.AppConfig
import app.cache.TokenCache
import com.pellavio.common.model.LoginUser
import com.pellavio.deliverynow.common.services.dtos.photo.ImgDTO
import com.pellavio.login.dtos.PhoneDTO
import com.pellavio.login.dtos.ReminderDTO
import com.google.gson.annotations.SerializedName

/**
 * mapFromLoginUser passes every argument by position, so reordering these parameters silently
 * shifts values into the wrong fields. Defaults only apply to callers that leave those arguments
 * out.
 */
data class UserInfo(@SerializedName("name") val name: String?,
                    @SerializedName("phone") val phone: String?,
                    @SerializedName("uid") val uid: Int?,
                    @SerializedName("foody_uid") val foodyUid: Int?,
                    @SerializedName("photos") val photos: List<ImgDTO>?,
                    @SerializedName("user_coin_balance") val userCoinBalance: ReactUserCoinBalance? = null,
                    @SerializedName("shopee_account_binding") val shopeeAccountBinding: ReactShopeeAccountBinding? = null,
                    @SerializedName("tip") val tip: ReactTip?,
                    @SerializedName("access_token") val accessToken: String?,
                    @SerializedName("birthday") val birthday: String?,
                    @SerializedName("is_completed_profile") val isCompletedProfile: Boolean?,
                    @SerializedName("reminder") val reminderDTO: ReminderDTO? = null,
                    @SerializedName("is_enable_coin_reward") val isEnableCoinReward: Boolean?,
                    @SerializedName("email") val email: String?,
                    @SerializedName("unverified_email") val unVerifiedEmail: String?,
                    @SerializedName("is_verified") val isVerified: Boolean? = false,
                    @SerializedName("total_user_promotions") val totalUserPromotion: Int = 0,
                    @SerializedName("username") val username: String?,
                    @SerializedName("gender") val gender: Int?,
                    @SerializedName("phones") val phones: List<PhoneDTO>,
                    @SerializedName("occupation_id") val occupationId: Int?) {

    companion object {

        private fun mappingFromGenderString(gender: String?): Int {
            // The match is exact and case-sensitive: "M" gives 1, "F" gives 2, and null, "m" or
            // any other text gives 0.
            return if (gender == "M") 1 else if (gender == "F") 2 else 0
        }

        /**
         * A null status, or any status other than exactly "verified", makes isVerified false. A
         * missing photo or photo list leaves photos null rather than empty.
         */
        fun mapFromLoginUser(loginUser: LoginUser): UserInfo {
            return UserInfo(
                    loginUser.displayName,
                    loginUser.getPrimaryPhone(),
                    loginUser.userDeliveryId?.toInt(),
                    loginUser.id?.toInt(),
                    loginUser.photo?.listPhotoImages?.map {
                        // Each image becomes a new ImgDTO, with width and height converted by
                        // toInt and the url stored as value.
                        val imgDTO = ImgDTO()
                        imgDTO.width = it.width.toInt()
                        imgDTO.height = it.height.toInt()
                        imgDTO.value = it.url
                        imgDTO
                    },
                    ReactUserCoinBalance.mapFromUserCoinBalance(loginUser.userCoinBalance),
                    ReactShopeeAccountBinding.mapFromShopeeAccountBinding(loginUser.shopeeAccountBinding),
                    ReactTip.mapFromTip(loginUser.tip),
                    TokenCache.getCurrentInstance().getToken(AppConfig.getInstance().userId),
                    loginUser.birthDay,
                    loginUser.isCompletedProfile,
                    loginUser.reminder,
                    loginUser.isEnableCoinReward,
                    loginUser.email,
                    loginUser.unverifiedEmail,
                    loginUser.status == "verified",
                    loginUser.totalPromotion,
                    loginUser.userName,
                    mappingFromGenderString(loginUser.gender),
                    loginUser.phones.map {
                        PhoneDTO().apply {
                            // toIntOrNull turns a non-numeric id such as "abc" into a null id
                            // instead of throwing, so one bad phone entry does not stop the whole
                            // mapping.
                            id = it.id.toIntOrNull()
                            isVerified = it.isVerify
                            number = it.phoneNumber
                            primary = it.isPrimary
                        }
                    },
                    loginUser.occupationId
            )
        }
    }
}
