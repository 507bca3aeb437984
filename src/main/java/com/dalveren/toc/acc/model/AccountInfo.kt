/*
 * Turns the data of an account-info response into the public AccountInfo. Gender codes become
 * localized strings, the birth timestamp is passed to BBTimeHelper.getUtcDay with the configured
 * region code, and the portrait id becomes an image URL. Every field is nullable and defaults to
 * null.
 */
package com.dalveren.toc.acc.model

import com.ixtefen.android.appkit.tools.helper.BBTimeHelper
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.data.models.GetAccountInfoResponse
import com.dalveren.toc.acc.util.fromImageIdToUrl

data class AccountInfo(
    val userId: Long? = null,
    val name: String? = null,
    val username: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val profilePhoto: String? = null
) {
    companion object {
        internal fun from(response: GetAccountInfoResponse): AccountInfo {
            return response.data.run {
                // The display name is taken from the response's nickname field.
                AccountInfo(
                    userId = userId,
                    name = nickname,
                    username = username,
                    gender = when (gender) {
                        // Only codes 1, 2 and 10 map to string resources; any other code,
                        // including null, leaves gender null.
                        1 -> ToCAccResource.getString(R.string.sp_male)
                        2 -> ToCAccResource.getString(R.string.sp_female)
                        10 -> ToCAccResource.getString(R.string.sp_gender_other)
                        else -> null
                    },
                    birthday = birthTimestamp?.let {
                        // A null timestamp skips this call and leaves birthday null; the region
                        // code is read from the module config each time a conversion runs.
                        BBTimeHelper.getUtcDay(
                            it.toInt(),
                            ToCAccModuleInternal.moduleConfig.environment.regionCode
                        )
                    },
                    phone = phone,
                    email = email,
                    profilePhoto = portrait?.fromImageIdToUrl(),
                )
            }
        }
    }
}
