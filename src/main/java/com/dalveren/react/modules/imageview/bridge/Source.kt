/*
 * Describes where an image comes from: either a URL with optional headers, or an MMS triple of
 * `biz`, `imageId` and `suffix`. The factories `fromUrl` and `fromMms` each set only one side and
 * leave the others null. Equality and hashing cover all three fields, and the nested `MMSInfo` is
 * itself compared by value, so equal sources built by separate calls match and can serve as map
 * keys.
 */
package com.dalveren.react.modules.imageview.bridge

class Source(
    val url: String?,
    val mapHeaders: Map<String, String>?,
    val mmsInfo: MMSInfo?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Source) return false

        if (url != other.url) return false
        if (mapHeaders != other.mapHeaders) return false
        if (mmsInfo != other.mmsInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so a URL source and an MMS source differ only through the
        // field that is set.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (mapHeaders?.hashCode() ?: 0)
        result = 31 * result + (mmsInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Source(url=$url, mapHeaders=$mapHeaders, mmsInfo=$mmsInfo)"
    }

    /**
     * Value holder for an MMS image id; `suffix` may be null, and it is included in both equality
     * and hashing.
     */
    class MMSInfo(val biz: Int, val imageId: String, val suffix: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MMSInfo) return false

            if (biz != other.biz) return false
            if (imageId != other.imageId) return false
            if (suffix != other.suffix) return false

            return true
        }

        override fun hashCode(): Int {
            var result = biz
            result = 31 * result + imageId.hashCode()
            result = 31 * result + (suffix?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MMSInfo(biz=$biz, imageId=$imageId, suffix=$suffix)"
        }
    }

    /**
     * The factories keep the URL and MMS sides exclusive, which `applySource` relies on when it
     * checks `mmsInfo` first.
     */
    companion object Factory {
        fun fromMms(biz: Int, imageId: String, suffix: String?) =
            Source(null, null, MMSInfo(biz, imageId, suffix))

        fun fromUrl(url: String, mapHeaders: Map<String, String>?) =
            Source(url, mapHeaders, null)
    }
}
