/*
 * Contract whose single method supplies a UserInfoData instance to callers.
 */
package com.dalveren.sdk.modules.app.userinfo;

public interface UserInfoModule {
    UserInfoData getUserInfo();
}
