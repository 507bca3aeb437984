package com.pellavio.deliverynow.common.services.newapi.notify;

import cm0.a_2;
import cm0.o_2;

import retrofit2.Call;

/**
 * Device registration endpoints; both POST a JSON body to paths relative to the API host.
 */
public interface ApiNotifyService {
    @o_2("api/v5/buyer/device/register")
    Call<RegisterResponse> register(@a_2 RegisterParams params);

    @o_2("api/v5/buyer/device/update_push_status")
    Call<NowDevicePushStatusResponse> updateNowDevicePushStatus(@a_2 NowDevicePushStatusRequest request);
}
