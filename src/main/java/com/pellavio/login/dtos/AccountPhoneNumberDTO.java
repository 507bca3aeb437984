/*
 * Gson model that maps snake_case JSON keys to an account's display name, country prefix, ids,
 * username and phone number.
 */
package com.pellavio.login.dtos;

import com.google.gson.annotations.SerializedName;

public class AccountPhoneNumberDTO {
    @SerializedName("display_name")
    private String disPlayName;
    @SerializedName("country_prefix")
    private String countryPrefix;
    /**
     * uid and foodyUid are boxed Integers, so a missing key leaves them null. Unboxing them into
     * int would then throw NullPointerException.
     */
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("foody_uid")
    private Integer foodyUid;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("phone_number")
    private String phoneNumber;

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public String getCountryPrefix() {
        return countryPrefix;
    }

    public void setCountryPrefix(String countryPrefix) {
        this.countryPrefix = countryPrefix;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getFoodyUid() {
        return foodyUid;
    }

    public void setFoodyUid(Integer foodyUid) {
        this.foodyUid = foodyUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
