package app.mediabrowser

import qm.c_2
import response.BaseResponse2

/**
 * 画像/動画バッチデータ
 */
data class MediaBrowserResponse(

    @c_2("index")
    val index: Int?,

    @c_2("isPlaying")
    val isPlaying: Boolean?,

    @c_2("curTime")
    val curTime: Int?,

    @c_2("isMuted")
    val isMuted: Boolean?,

    @c_2("error")
    val error: Int,

    @c_2("errorMessage")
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
