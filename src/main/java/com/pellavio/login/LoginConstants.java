/*
 * Global login constants: a mutable static slot for the pending NavigationRequest, plus string
 * codes for gender, account status and phone status.
 */
package com.pellavio.login;

import app.login.NavigationRequest;

public class LoginConstants {
    /**
     * LoginUtilFunctions.checkLogin writes this before it opens the login page.
     */
    public static NavigationRequest currentRequestLogin;

    public interface GENDER_TYPE {
        String MALE = "M";
        String FEMALE = "F";
        String UNKNOWN = "";
    }

    public interface STATUS {
        String VERIFIED = "verified";
    }

    public interface PHONE_STATUS {
        String PRIMARY = "primary";
        String NONE = "";
    }
}
