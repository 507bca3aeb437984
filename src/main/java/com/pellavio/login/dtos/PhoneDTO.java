/*
 * Gson model of a phone entry with an id, a number, and primary and verified flags.
 */
package com.pellavio.login.dtos;

import com.google.gson.annotations.SerializedName;

public class PhoneDTO {
    @SerializedName("id")
    public Integer id;

    @SerializedName("number")
    public String number;

    @SerializedName("primary")
    public Boolean primary;

    @SerializedName("is_verified")
    public Boolean isVerified;

    /**
     * A missing flag becomes FALSE and is written back, so this never returns null. A setter can
     * store null again, and the next call here replaces it.
     */
    public Boolean getPrimary() {
        if (primary == null) {
            primary = Boolean.FALSE;
        }

        return primary;
    }

    public Boolean getVerified() {
        if(isVerified == null){
            isVerified = Boolean.FALSE;
        }

        return isVerified;
    }

    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    public void setVerified(Boolean verified) {
        isVerified = verified;
    }
}
