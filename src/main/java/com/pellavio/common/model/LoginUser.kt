/*
 * Extends User with login-session data such as the authorized token, account flags, counters, and
 * nested reward, referral and tip objects. All fields are mutable and start as null, zero, false
 * or an empty list.
 */
package com.pellavio.common.model

import com.pellavio.login.dtos.ReminderDTO

class LoginUser : User(), Cloneable {
    companion object {
        private const val serialVersionUID = -653972742361275621L
    }

    var shopeeAccountBinding: ShopeeAccountBinding? = null
    var orderConfirmationDelay: Int = 0
    var occupationId: Int = 0
    var authorizedToken: String? = null
    var isNoPwd: Boolean = false
    var isHasVerifiedPhone: Boolean = false
    var isEnableCoinReward: Boolean = false
    var totalPromotion: Int = 0
    var totalDeliveredOrder: Int = 0
    var reminder: ReminderDTO? = null
    var tip: Tip? = null
    var unverifiedEmail: String? = null
    var userCoinBalance: UserCoinBalance? = null
    var referralInfo: ReferralInfo? = null
    var phones: List<Phone> = emptyList()

    /**
     * super.clone() copies fields shallowly, so the clone shares phones, tip, reminder and other
     * nested objects with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Returns the number of the first phone marked primary, or null when phones is empty or none
     * is primary.
     */
    fun getPrimaryPhone(): String? {
        val primaryPhone = phones.firstOrNull { it.isPrimary }
        return primaryPhone?.phoneNumber
    }

    var isCompletedProfile: Boolean = false
    var userDeliveryId: String? = null
}
