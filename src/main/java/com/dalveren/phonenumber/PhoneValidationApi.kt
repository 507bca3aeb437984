/*
 * Retrofit interface whose single call fetches the phone validation allow list.
 */
package com.dalveren.phonenumber

import retrofit2.http.GET
import retrofit2.Call

interface PhoneValidationApi {
  @GET("api/v4/account/basic/get_phone_validation_list")
  fun getPhoneValidationList(): Call<PhoneValidationResponse>
}
