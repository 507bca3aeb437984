/*
 * Gson-mapped response whose JSON "reply" object carries a "last_updated" string; getLastUpdated
 * reads it through mReply and throws NullPointerException if no reply was parsed.
 */
package com.pellavio.deliverynow.common.services.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.response.ApiResult2;

public class MetadataCheckUpdateDTO extends ApiResult2 {
    @Expose
    @SerializedName("reply")
    public Reply mReply;

    public String getLastUpdated() {
        return mReply.lastUpdated;
    }

    public Reply getReply() {
        return mReply;
    }

    public class Reply {
        @SerializedName("last_updated")
        public String lastUpdated;
    }
}
