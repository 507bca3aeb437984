/*
 * Retrofit interface for two notification POST endpoints, one for action ids and one for action
 * content, each sending its request as the body.
 */
package notification.api

import foody.vn.deliverynow.noti.business.http.data.GetActionContentRequest
import foody.vn.deliverynow.noti.business.http.data.GetActionContentResponse
import foody.vn.deliverynow.noti.business.http.data.GetActionIdListRequest
import foody.vn.deliverynow.noti.business.http.data.GetActionIdListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {
    @POST("api/v4/notification/get_action_id_list")
    fun getActionIdList(@Body request: GetActionIdListRequest): Call<GetActionIdListResponse>

    /**
     * Retrofit returns an unexecuted Call, so nothing is sent until the caller executes or
     * enqueues it.
     */
    @POST("api/v4/notification/get_action_content_list")
    fun getActionContent(@Body request: GetActionContentRequest): Call<GetActionContentResponse>
}
