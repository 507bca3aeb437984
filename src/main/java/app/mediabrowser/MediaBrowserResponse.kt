package app.mediabrowser

import com.google.gson.annotations.SerializedName
import response.BaseResponse2

/**
 * 画像/動画バッチデータ
 */
data class MediaBrowserResponse(

    @SerializedName("index")
    val index: Int?,

    @SerializedName("isPlaying")
    val isPlaying: Boolean?,

    @SerializedName("curTime")
    val curTime: Int?,

    @SerializedName("isMuted")
    val isMuted: Boolean?,

    @SerializedName("error")
    val error: Int,

    @SerializedName("errorMessage")
    val errorMessage: String
) : BaseResponse2() {

    companion object MediaBrowserResponseFactory {

        /**
         * Both error factories share code 1; only errorMessage tells them apart.
         */
        fun createEmptyListError(): MediaBrowserResponse {
            return MediaBrowserResponse(
                index = null,
                isPlaying = null,
                curTime = null,
                isMuted = null,
                error = 1,
                errorMessage = "mediaList is empty",
            )
        }

        fun createWrongTypeError(): MediaBrowserResponse {
            return MediaBrowserResponse(
                index = null,
                isPlaying = null,
                curTime = null,
                isMuted = null,
                error = 1,
                errorMessage = "Please using correct type(0 is for images, 1 is for videos)",
            )
        }

        fun createSuccess(
            index: Int,
            isPlaying: Boolean,
            curTime: Int,
            isMuted: Boolean
        ): MediaBrowserResponse {
            // Success is marked by error 0 with an empty message, and every state field is
            // non-null.
            return MediaBrowserResponse(
                index = index,
                isPlaying = isPlaying,
                curTime = curTime,
                isMuted = isMuted,
                error = 0,
                errorMessage = ""
            )
        }
    }
}
