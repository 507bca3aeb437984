/*
 * Declares the buyer device endpoints, one for registering a device for push and one for updating
 * its push status, each posting a request body.
 */
package com.pellavio.deliverynow.common.services.newapi.notify;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface ApiNotifyService {
    @POST("api/v5/buyer/device/register")
    Call<RegisterResponse> register(@Body RegisterParams params);

    @POST("api/v5/buyer/device/update_push_status")
    Call<NowDevicePushStatusResponse> updateNowDevicePushStatus(@Body NowDevicePushStatusRequest request);
}
