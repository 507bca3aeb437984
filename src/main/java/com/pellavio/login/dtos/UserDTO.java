/*
 * Gson response whose Reply holds a user's profile, token, phones, photos, counters and flags.
 */
package com.pellavio.login.dtos;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import model.IconDTO;

import api.BaseApiResponse;

public class UserDTO extends BaseApiResponse {
    public static class Reply {

        /* ==================== Properties ==================== */

        @SerializedName("uid")
        public String mNowId;

        @SerializedName("foody_uid")
        public String mFoodyUserId;

        @SerializedName("tip")
        public TipDTO tipDTO;

        @SerializedName("refresh_ts")
        public long mRefreshTs;

        @SerializedName("username")
        public String mUserName;

        @SerializedName("name")
        public String mName;

        @SerializedName("access_token")
        public String mToken;

        @SerializedName("phones")
        public List<PhoneDTO> mPhones;

        @SerializedName("first_name")
        public String mFirstName;

        @SerializedName("last_name")
        public String mLastName;

        /**
         * Primitive booleans and ints default to false and 0 when their keys are missing. Object
         * and list fields are left null.
         */
        @SerializedName("is_verified")
        public boolean isVerified;

        @SerializedName("is_has_verified_phone")
        public boolean isHasVerifiedPhone;

        @SerializedName("birthday")
        public String birthday;

        @SerializedName("gender")
        public int gender;

        @SerializedName("email")
        public String mEmail;

        @SerializedName("photos")
        public List<IconDTO> mPhotos;

        @SerializedName("action")
        public int action;

        @SerializedName("fastflow_delay")
        public int fastflowDelay;

        @SerializedName("no_password")
        public boolean isNoPassword;

        @SerializedName("reminder")
        public ReminderDTO reminder;

        @SerializedName("total_user_promotions")
        public int totalPromotion;

        @SerializedName("occupation_id")
        public int occupationId;

        @SerializedName("total_delivered_order")
        public int totalDeliveredOrder;

        @SerializedName("shopee_account_binding")
        public ShopeeAccountBindingDTO shopeeAccountBindingDTO;

        @SerializedName("referral_info")
        public ReferralInfoDTO referralInfo;

        @SerializedName("user_coin_balance")
        public UserCoinBalanceDTO userCoinBalanceDTO;

        @SerializedName("unverified_email")
        public String unverifiedEmail;

        @SerializedName("is_completed_profile")
        public boolean isCompletedProfile = false;

        @SerializedName("is_enable_coin_reward")
        public boolean isEnableCoinReward = false;

    }

    /* ==================== Properties ==================== */

    @Expose
    @SerializedName("reply")
    private Reply mReply;

    /**
     * A missing reply is replaced with an empty Reply that is kept, so this never returns null.
     * All of that Reply's fields then hold Java defaults, and it cannot be told apart from a reply
     * that contains only default values.
     */
    public Reply getReply() {
        if (mReply == null) {
            mReply = new Reply();
        }

        return mReply;
    }
}
