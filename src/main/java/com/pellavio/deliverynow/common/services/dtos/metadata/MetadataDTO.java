/*
 * Gson result of the metadata call, where every field sits in a nested reply object. The getters
 * read through that object, so callers never have to check for a missing reply themselves. The
 * mapper uses these getters to build the primary metadata and the delivery settings.
 */
package com.pellavio.deliverynow.common.services.dtos.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.response.ApiResult2;

public class MetadataDTO extends ApiResult2 {

    @Expose
    @SerializedName("reply")
    public Reply mReply;

    public class Reply {

        @SerializedName("last_updated")
        public String lastUpdated;

        @SerializedName("country")
        public CountryDTO country;

        @SerializedName("language_resource")
        public String languageResource;

        @SerializedName("confirm_method")
        public String confirmation;

        @SerializedName("services")
        public ServicesDTO services;

        @SerializedName("chat")
        public Boolean chat;

    }

    /**
     * Without a reply, these getters fall back to FALSE for chat, an empty string for text and
     * null for objects; with a reply present they return the field as it is, which may itself be
     * null.
     */
    public Boolean getChat() {
        if (mReply != null) {
            return mReply.chat;
        }
        return Boolean.FALSE;
    }

    public String getConfirmation() {
        if (mReply != null) {
            return mReply.confirmation;
        }
        return "";
    }

    public CountryDTO getCountry() {
        if (mReply != null) {
            return mReply.country;
        }
        return null;
    }

    public String getLanguageResource() {
        if (mReply != null) {
            return mReply.languageResource;
        }
        return "";
    }

    public String getLastUpdated() {
        if (mReply != null) {
            return mReply.lastUpdated;
        }
        return "";
    }

    public ServicesDTO getServices() {
        if (mReply != null) {
            return mReply.services;
        }
        return null;
    }

    public void setReply(Reply reply) {
        this.mReply = reply;
    }

    public Reply getReply() {
        return mReply;
    }
}
