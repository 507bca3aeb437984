/*
 * Declares the user account queries that the bridge delegates: the session data, the login state
 * and whether a password is set.
 */
package com.dalveren.react.sdk.bridge.modules.app.userinfo;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.sdk.modules.app.userinfo.UserInfoData;

/**
 * Every method answers asynchronously through the PromiseResolver it receives instead of a return
 * value.
 */
public interface IUserInfoModuleProvider {

    /**
     * 获取用户信息
     *
     * @param promise 处理器
     */
    void getUserSession(PromiseResolver<UserInfoData> promise);

    /**
     * 判断登录状态
     *
     * @param promise 处理器
     */
    void isLoggedIn(PromiseResolver<SimpleResponse> promise);

    /**
     * 判断是否拥有密码
     *
     * @param promise 处理器
     */
    void hasPassword(PromiseResolver<SimpleResponse> promise);
}
