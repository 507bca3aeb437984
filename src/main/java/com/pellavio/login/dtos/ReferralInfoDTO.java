/*
 * Read-only Gson model of referral info.
 */
package com.pellavio.login.dtos;

import com.google.gson.annotations.SerializedName;

public class ReferralInfoDTO {

    @SerializedName("max_bonus")
    private String maxBonus;

    @SerializedName("code")
    private String code;

    @SerializedName("max_discount")
    private String maxDiscount;

    /**
     * This is a primitive int, so a missing count_usage key reads as 0. The bonus and discount
     * values stay unparsed strings.
     */
    @SerializedName("count_usage")
    private int countUsage;

    @SerializedName("discount")
    private String discount;

    @SerializedName("bonus")
    private String bonus;

    public String getMaxBonus() {
        return maxBonus;
    }

    public String getCode() {
        return code;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public int getCountUsage() {
        return countUsage;
    }

    public String getDiscount() {
        return discount;
    }

    public String getBonus() {
        return bonus;
    }
}
