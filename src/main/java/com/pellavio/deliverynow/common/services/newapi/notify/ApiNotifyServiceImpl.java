/*
 * Registers the buyer's device for push notifications with the API host and saves the device id
 * the server assigns. A lazily created singleton holds one lazily created ApiNotifyService proxy.
 * deviceRegisterPushToken resolves a city id, fills RegisterParams, runs the call synchronously
 * and reads the reply. On success the id is stored in FoodySettings; on every failure path an
 * empty DeviceRegisterResult is returned instead of an exception.
 */
package com.pellavio.deliverynow.common.services.newapi.notify;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pellavio.app.PushNotificationService;
import com.pellavio.common.model.City;
import com.pellavio.deliverynow.common.DNGlobalData;
import com.pellavio.deliverynow.common.manager.RetrofitManager;
import com.pellavio.utils.FoodySettings;
import com.pellavio.utils.IntParser;
import com.pellavio.utils.StringChecks;
import com.dalveren.android.log.impl.LogManager;
import com.dalveren.protocol.action.Errcode;

import appconfig2.AppConfig;

import foody.vn.deliverynow.global.ServerUrls;

import apiresponse.DeviceRegisterResult;

import retrofit2.Response;

@SuppressLint("SourceFileStructure")
public class ApiNotifyServiceImpl {

    private static final String TAG = "[FCM]ApiNotifyServiceImpl";

    private static volatile ApiNotifyServiceImpl sInstance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static ApiNotifyServiceImpl getInstance() {
        if (sInstance == null) {
            synchronized (ApiNotifyServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new ApiNotifyServiceImpl();
                }
            }
        }
        return sInstance;
    }

    private volatile ApiNotifyService mApiNotifyService = null;

    /**
     * Same double-checked pattern, locking on the class object that getInstance also uses, so the
     * proxy is built once per instance.
     */
    public ApiNotifyService getApiNotifyService() {
        if (mApiNotifyService == null) {
            synchronized (ApiNotifyServiceImpl.class) {
                if (mApiNotifyService == null) {
                    mApiNotifyService = RetrofitManager.INSTANCE.getRetrofitClient(ServerUrls.INSTANCE.getApiHost()).create(ApiNotifyService.class);
                }
            }
        }
        return mApiNotifyService;
    }

    public DeviceRegisterResult deviceRegisterPushToken(String deviceToken, String uniqueId, String cityId, boolean allowPush) {
        DeviceRegisterResult result = new DeviceRegisterResult();
        ApiNotifyService apiService = getApiNotifyService();

        // The city id is resolved in order: the given id, then the current global city's id, then
        // "217" when no city is set.
        String tmpCityId = cityId;
        if (StringChecks.isBlank(tmpCityId)) {
            City currentCity = DNGlobalData.getInstance().getCity();
            if (currentCity != null)
                tmpCityId = currentCity.getId();
            else
                tmpCityId = "217";// fallback city id
        }
        RegisterParams registerParams = new RegisterParams();
        registerParams.cityId = IntParser.getDefaultInstance().parseIntOrZero(tmpCityId);
        // Any parsed value that is null, zero or negative is replaced by 217, so for example a
        // parsed 0 is sent as 217.
        if (registerParams.cityId == null || registerParams.cityId <= 0) {
            registerParams.cityId = 217;// fallback city id
        }
        // The token is sent only when push is allowed; otherwise deviceToken stays null.
        if (allowPush) {
            registerParams.deviceToken = deviceToken;
        }
        registerParams.allowPush = allowPush;
        registerParams.uniqueId = uniqueId;
        // androidServiceType is 1 when the configured push service is GMS and 2 for any other
        // service.
        if (AppConfig.getInstance().getPushService() == PushNotificationService.GMS) {
            registerParams.androidServiceType = 1;
        } else {
            registerParams.androidServiceType = 2;
        }
        try {
            Response<RegisterResponse> response = apiService.register(registerParams).execute();
            // Non-2xx responses fall through without logging and leave the result empty.
            if (response.isSuccessful()) {
                LogManager.warn(TAG, () -> "deviceRegisterPushToken is success");
                RegisterResponse data = response.body();
                if (data != null) {
                    if (data.getCode() != null) {
                        LogManager.warn(TAG, () -> "errorCode is " + data.getCode());
                    }
                    // The device id is taken only when the code equals Errcode.OK and both data
                    // and deviceId are present; any other code is logged above and leaves the
                    // result empty.
                    if (data.getCode() != null && data.getCode() == Errcode.OK.getValue() && data.getData() != null && data.getData().getDeviceId() != null) {
                        String deviceId = data.getData().getDeviceId().toString();
                        result.setDeviceId(deviceId);
                        LogManager.warn(TAG, () -> String.format("registerDevice deviceId: %s", deviceId));
                        // The id is stored and needReportFcm is set to false only on this success
                        // path; failures leave both settings unchanged.
                        FoodySettings.getDefaultInstance().setDeviceId(deviceId);
                        FoodySettings.getDefaultInstance().setNeedReportFcm(false);
                    }
                } else {
                    LogManager.info(TAG, () -> "server response is null");
                }
            }
        } catch (Exception e) {
            LogManager.info(TAG, () -> Log.getStackTraceString(e));
        }
        // The same object is returned in every case, and a missing deviceId means registration did
        // not succeed.
        return result;
    }
}
