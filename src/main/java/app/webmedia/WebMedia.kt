package app.webmedia

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 单个媒体（图片或视频）信息
 */
data class WebMedia(
    @JsonField("imageUrl") val imageUrl: String?,
    @JsonField("mediaUrl") val mediaUrl: String?,
    @JsonField("type") val type: Int,
    @JsonField("curTime") val curTime: Int) {


}
