/*
 * Retrofit interface for the profile, password confirmation, token exchange and account id
 * endpoints. Each method returns an unexecuted Call, and UserServiceImpl runs the ones it uses
 * synchronously with execute.
 */
package com.pellavio.login.newapi;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.pellavio.login.dtos.ConfirmPassResponseDTO;
import com.pellavio.login.dtos.PreConfirmPassResponseDTO;
import com.pellavio.login.dtos.UserDTO;

public interface UserService {

    @GET("api/user/get_profile")
    Call<UserDTO> getUserProfile();

    @GET("api/auth/pre_confirm_password")
    Call<PreConfirmPassResponseDTO> preConfirmPass();

    @POST("api/auth/secure_confirm_password")
    Call<ConfirmPassResponseDTO> confirmPass(@Body ConfirmPassParams params);


    @POST("api/auth/exchange_token")
    Call<UserDTO> exchangeToken(@Body ExchangeTokenParams params);

    /**
     * Sent as a POST with no request body.
     */
    @POST("api/v5/user/get_account_id_info")
    Call<AccountIdInfoResp> getAccountIdInfo();
}
