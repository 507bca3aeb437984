/*
 * Gson model for a media list response. The JSON "data" array fills mediaList. Equality and
 * hashing depend on mediaList alone, and toString always prints paging as null.
 */
package com.dalveren.social.instagram.api

import com.google.gson.annotations.SerializedName

class MediaResponse2 {

    /**
     * The element type is Any, so each item is left in Gson's generic map or list form.
     */
    @SerializedName("data")
    private var mediaList: List<Any>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaResponse2) return false

        if (mediaList != other.mediaList) return false
        if (null != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaList?.hashCode() ?: 0
        result = 31 * result + 0
        return result
    }

    override fun toString(): String {
        return "MediaResponse(mediaList=$mediaList, paging=${null})"
    }
}
