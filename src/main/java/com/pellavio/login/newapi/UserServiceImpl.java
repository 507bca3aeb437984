/*
 * Runs user API calls synchronously and turns their results into UserProfileResponse objects and
 * cached state. Injection fills the two UserService fields before use: exchangeTokenService serves
 * token exchange, and apiService serves profile and account id requests. refreshToken funnels into
 * exchangeToken. exchangeToken writes the new token and refresh timestamp into TokenCache for each
 * target app, and it updates the logged-in user and posts an event when the app matches.
 * getUserProfile calls the server only once TokenCache holds a token for the app, and the account
 * id fetch stores the id it receives in UserManager.
 */
package com.pellavio.login.newapi;

import android.util.Log;

import com.pellavio.base.monitor.BizNameExt;
import com.pellavio.base.monitor.constant.BizName;
import com.pellavio.cloudservicev2.common.ApiDataUtils;
import com.pellavio.common.model.LoginUser;
import com.pellavio.core.json.GsonHelper;
import com.pellavio.login.UserManager;
import com.pellavio.login.cloud.response.UserProfileResponse;
import com.pellavio.login.dtos.UserDTO;
import com.pellavio.login.events.UserTokenUpdatedEvent;
import com.pellavio.login.mapping.UserMapping;
import com.pellavio.utils.StringChecks;
import com.google.gson.JsonObject;
import com.dalveren.android.log.impl.LogManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import app.cache.TokenCache;
import app.storage.JsonCachePrefs;
import appconfig2.AppConfig;
import event.bus.EventManagerHolder;

public class UserServiceImpl {
    private static final String TAG = "UserServiceImpl";

    /**
     * Set by UserServiceImpl_MembersInjector; it must be injected before getUserProfile or the
     * account id fetch is called.
     */
    public UserService apiService;

    /**
     * Separate service instance used only by exchangeToken; it must be injected before any token
     * refresh.
     */
    public UserService exchangeTokenService;

    /**
     * 仅 Now 登录时生效: 当前时间超过 refresh_ts 时调用 exchangeToken 刷新 token
     */
    public void refreshToken() {
        // Only the TYPE_NOW_ACCOUNT login type refreshes tokens; any other login type returns at
        // once.
        if (UserManager.INSTANCE.getLoginType() != UserManager.TYPE_NOW_ACCOUNT) {
            LogManager.debug(TAG, () -> "refreshToken: Not Now Login skip refresh logic");
            return;
        }

        // The exchange runs only when ApiDataUtils.isAppTypeValid accepts this target app value,
        // and the response it returns is discarded here.
        int targetApp = 1004;
        if (ApiDataUtils.isAppTypeValid(targetApp)) {
            LogManager.warn(TAG, () -> "refreshToken curTime>refresh_ts, try to refresh token");

            exchangeToken(targetApp);
        } else {
            LogManager.warn(TAG, () -> "refreshToken curTime<=refresh_ts, no need to refresh");
        }
    }

    /**
     * 同步方式刷新对应app的dbtoken
     *
     * @return UserProfileResponse
     */
    public synchronized UserProfileResponse exchangeToken(Integer targetApp) {
        // Synchronized so that concurrent exchanges run one at a time and do not interleave their
        // TokenCache and login user updates.
        LogManager.warn(TAG, () -> "exchangeToken targetApp:" + targetApp);
        if (UserManager.INSTANCE.getLoginType() != UserManager.TYPE_NOW_ACCOUNT) {
            LogManager.warn(TAG, () -> "exchangeToken: Not Now Login skip refresh logic");
            return new UserProfileResponse();
        }

        UserProfileResponse profileResponse = new UserProfileResponse();
        // A default DTO gives the finally block an object to read even when the request throws
        // before userDTO is reassigned.
        UserDTO userDTO = new UserDTO();
        try {
            Call<UserDTO> call = exchangeTokenService.exchangeToken(new ExchangeTokenParams(targetApp));
            //同步请求结果
            userDTO = ApiDataUtils.parseRetrofitResponseWithDefault(call.execute(), new UserDTO());
            //正常返回流程覆盖失败流程即可
        } catch (Exception ex) {
            LogManager.info(TAG, () -> Log.getStackTraceString(ex));
        } finally {
            // Runs on success and on failure alike, so the caller always receives the copied
            // response fields.
            ApiDataUtils.copyResponseFields(profileResponse, userDTO);
            // Only HTTP code 200 updates tokens; any other code falls to the tracking branch, and
            // nothing is cached.
            if (userDTO.getHttpCode() == 200) {
                LoginUser loginUser = UserMapping.mappingFromUserDTO(userDTO);
                String token = userDTO.getReply().mToken;
                profileResponse.setLoginUser(loginUser);
                profileResponse.setUserTokenV2(token);
                if (UserManager.INSTANCE.getLoginUser() != null) {
                    // The logged-in user's token is replaced and UserTokenUpdatedEvent is posted
                    // only when AppConfig's user id equals targetApp. Otherwise only the cache
                    // entry for that app changes.
                    if (AppConfig.getInstance().getUserId().equals(targetApp)) {
                        UserManager.INSTANCE.getLoginUser().setAuthorizedToken(token);
                        EventManagerHolder.getInstance().post(new UserTokenUpdatedEvent(token));
                    }
                }

                long refreshTs = userDTO.getReply().mRefreshTs;
                LogManager.debug(TAG, () -> "exchangeToken Success refresh_ts:" + refreshTs);
                // Both the timestamp and the token are stored under targetApp, so each app keeps
                // its own entry.
                TokenCache.getCurrentInstance().setRefreshTimestamp(userDTO.getReply().mRefreshTs, targetApp);
                TokenCache.getCurrentInstance().setToken(userDTO.getReply().mToken, targetApp);

            } else {
                BizNameExt.INSTANCE.track(BizName.BUYER_NOW_LOGIN, "5");
            }
        }
        return profileResponse;
    }

    /**
     * Returns an empty response without any request when TokenCache holds a blank token for
     * targetApp. targetApp only selects which cached token gates the call; the request itself
     * takes no app argument.
     */
    public UserProfileResponse getUserProfile(Integer targetApp) {
        UserProfileResponse profileResponse = new UserProfileResponse();

        if (!StringChecks.isBlank(TokenCache.getCurrentInstance().getToken(targetApp))) {
            UserDTO userDTO = new UserDTO();
            try {
                Call<UserDTO> call = apiService.getUserProfile();
                //同步请求结果
                Response<UserDTO> resp = call.execute();
                userDTO = ApiDataUtils.parseRetrofitResponseWithDefault(resp, new UserDTO());

                // On success, the reply object parsed from the raw message is cached as JSON text,
                // but only when it has at least one entry. An empty reply therefore never
                // overwrites the stored profile.
                if (userDTO.isSuccess()) {
                    JsonObject rootObj = GsonHelper.INSTANCE.parseJsonObject(resp.raw().message());
                    if (rootObj.has("reply")) {
                        JsonObject replyJsonObj = (JsonObject) rootObj.get("reply");
                        if (!replyJsonObj.entrySet().isEmpty()) {
                            JsonCachePrefs.INSTANCE.setUserProfile(replyJsonObj.toString());
                        }
                    }
                }

                //正常返回流程覆盖失败流程即可
            } catch (Exception ex) {
                LogManager.info(TAG, () -> Log.getStackTraceString(ex));
            } finally {
                ApiDataUtils.copyResponseFields(profileResponse, userDTO);
                // The user is mapped whenever the DTO has a reply, even when isSuccess was false.
                if (userDTO.getReply() != null) {
                    LoginUser loginUser = UserMapping.mappingFromUserDTO(userDTO);
                    profileResponse.setLoginUser(loginUser);
                }
            }
        }
        return profileResponse;
    }

    /**
     * 获取 Shopee 绑定的 Now 用户 id 并保存
     */
    public void fetchAndSaveShopeeBindNowId() {
        // Stores the id only when the HTTP call succeeds, the body is present, the code is null or
        // 0, and the uid is non-zero. Every other outcome is only logged. IOException is caught
        // here; other exceptions reach the caller.
        try {
            Response<AccountIdInfoResp> resp = apiService.getAccountIdInfo().execute();
            if (resp.isSuccessful()) {
                AccountIdInfoResp respBody = resp.body();
                if (respBody != null) {
                    // A missing code counts as 0, which is treated as success.
                    int errCode = respBody.getCode() == null ? 0 : respBody.getCode();
                    if (errCode == 0) {
                        AccountIdInfo info = respBody.getData();
                        if (info != null && info.getUid() != 0) {
                            LogManager.warn(TAG, () -> "getUserAccountId() success >>> info:" + info);
                            UserManager.INSTANCE.setShopeeBindNowId(info.getUid());
                            return;
                        }
                    }

                    LogManager.info(TAG, () -> "getUserAccountId() failed >>> errCode: " + errCode);
                } else {
                    LogManager.info(TAG, () -> "getUserAccountId() >>> server response is null");
                }
            } else {
                LogManager.info(TAG, () -> "getUserAccountId() >>> error, http code: " + resp.code());
            }
        } catch (IOException e) {
            LogManager.info(TAG, () -> Log.getStackTraceString(e));
        }
    }
}
