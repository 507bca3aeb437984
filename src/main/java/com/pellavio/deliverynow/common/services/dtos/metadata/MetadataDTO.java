package com.pellavio.deliverynow.common.services.dtos.metadata;

import qm.a_2;
import qm.c_2;

import api2.ApiResult2;

/**
 * Top-level metadata response. All data sits under the "reply" key.
 */
public class MetadataDTO extends ApiResult2 {

    @a_2
    @c_2("reply")
    public Reply mReply;

    /**
     * An inner (non-static) class, so each instance is tied to an enclosing MetadataDTO.
     */
    public class Reply {

        @c_2("last_updated")
        public String lastUpdated;

        @c_2("country")
        public CountryDTO country;

        @c_2("language_resource")
        public String languageResource;

        @c_2("confirm_method")
        public String confirmation;

        @c_2("services")
        public ServicesDTO services;

        @c_2("chat")
        public Boolean chat;

    }

    /**
     * Returns FALSE only when there is no reply. With a reply but no "chat" key, it returns null.
     */
    public Boolean getChat() {
        if (mReply != null) {
            return mReply.chat;
        }
        return Boolean.FALSE;
    }

    /**
     * Gives "" when there is no reply. A reply without the key still yields null.
     */
    public String getConfirmation() {
        if (mReply != null) {
            return mReply.confirmation;
        }
        return "";
    }

    /**
     * Null when there is no reply. mappingFromMetadataDTO then builds an empty country list.
     */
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
