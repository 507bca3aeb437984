/*
 * ApiResult2 subclass that holds a LoginUser, a token and a phone number. The user field is public
 * and its getter is named getUser. None of the values are validated.
 */
package com.pellavio.login.cloud.response;

import com.pellavio.common.model.LoginUser;

import api.response.ApiResult2;

public class UserProfileResponse extends ApiResult2 {

    public LoginUser loginUser;
    private String userTokenV2;
    private String phoneNumber;

    public void setLoginUser(LoginUser loginUser) {
        this.loginUser = loginUser;
    }

    public LoginUser getUser() {
        return loginUser;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserTokenV2(){
        return userTokenV2;
    }

    public void setUserTokenV2(String token){
        this.userTokenV2 = token;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
