/*
 * Fetches a user profile through a UserServiceImpl taken from the entry point when the class
 * loads. The field is public and can be replaced.
 */
package com.pellavio.login.cloud;

import com.pellavio.di.UserServiceEntryPointAccessor;
import com.pellavio.login.cloud.response.UserProfileResponse;
import com.pellavio.login.newapi.UserServiceImpl;

public class LoginCloudService {

    public static UserServiceImpl userService = UserServiceEntryPointAccessor.getEntryPoint().getUserService();

    public static UserProfileResponse getUserProfileByToken(Integer foodyId) {
        return userService.getUserProfile(foodyId);
    }
}
