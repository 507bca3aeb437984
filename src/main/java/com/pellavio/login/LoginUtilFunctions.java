/*
 * Static login helpers that gate actions on login state and forward token calls to a
 * UserServiceImpl. checkLogin returns true only when UserManager reports a logged-in user.
 */
package com.pellavio.login;

import android.app.Activity;

import app.login.NavigationRequest;

import com.pellavio.di.UserServiceEntryPointAccessor;
import com.pellavio.login.cloud.response.UserProfileResponse;
import com.pellavio.login.newapi.UserServiceImpl;

public class LoginUtilFunctions {

    /**
     * This is resolved when the class loads, so the entry point must be ready before any method
     * here is first used.
     */
    private static UserServiceImpl userService = UserServiceEntryPointAccessor.getEntryPoint().getUserService();

    public static boolean checkLogin(Activity activity, NavigationRequest currentRequestLogin) {
        if (!UserManager.INSTANCE.isLoggedIn()) {
            // The request is saved before the login page opens so the blocked navigation can be
            // found afterwards. Callers should go on only when the result is true.
            LoginConstants.currentRequestLogin = currentRequestLogin;
            LoginConfigs.getLoginInteractor().openLoginPage(activity);
            return false;
        }
        else return true;
    }

    public static UserProfileResponse exchangeToken(Integer foody_uid){
        return userService.exchangeToken(foody_uid);
    }

    public static void refreshToken(){
        userService.refreshToken();
    }
}
