/*
 * ApiResult2 subclass that carries a single verifyPassCode string.
 */
package com.pellavio.login.cloud.response;

import api.response.ApiResult2;

public class ConfirmPassResponse extends ApiResult2 {
    private String verifyPassCode;

    public String getVerifyPassCode() {
        return verifyPassCode;
    }

    public void setVerifyPassCode(String verifyPassCode) {
        this.verifyPassCode = verifyPassCode;
    }
}
