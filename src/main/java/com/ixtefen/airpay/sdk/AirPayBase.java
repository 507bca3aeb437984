/*
 * Launches the installed target app for a payment or an account link, and forwards password-check,
 * payment-option and auth-method requests to the SDK's own activities. Both launch paths run the
 * same three gates in order: the package is present, its signatures match an accepted hash, and
 * its version code is high enough. Each returns at the first gate that fails, with 100, 103 or
 * 101, or returns 1 once the intent is started. The package name and the accepted hashes both
 * depend on APConst.getEnvironment. The launch intent carries appName, the caller's package name
 * and the callback activity name.
 */
package com.ixtefen.airpay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.ixtefen.airpay.sdk.activity.AirPayChangePaymentOptionActivity;
import com.ixtefen.airpay.sdk.activity.AirPayCheckPaymentPasswordActivity;
import com.ixtefen.airpay.sdk.activity.AirPaySDKRedirectActivity;
import com.ixtefen.airpay.sdk.common.APCommonConst;
import com.ixtefen.airpay.sdk.common.APExtraData;
import com.ixtefen.airpay.sdk.common.AirPayRequest;
import com.ixtefen.airpay.sdk.helper.AirPayUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class AirPayBase {
    public String appName;
    public int appId;

    public static String getSDKVersion() {
        return "1.1.6";
    }

    @SuppressWarnings("SameParameterValue")
    public AirPayBase(int appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }
    private static final String INTERNAL_PACKAGE_SUFFIX = ".internal";
    /**
     * This is the default minimum version for payments. AirPay.startPayment also places it in the
     * APExtraData it passes down.
     */
    public static final int MIN_AIRPAY_VERSION = 171;
    /**
     * The minimum version for the link flow, supplied by the public startLink through APExtraData.
     */
    public static final int MIN_AIRPAY_LINK_VERSION = 369;

    /**
     * Packs the link parameters into a JSON string and hands it to the private startLink, which
     * targets source 2. requestSource goes under the key app_id; the numeric appId field is not
     * sent on this path. requestTime is sent as its decimal string, so 12345 becomes "12345".
     */
    public final int startLink(Context context, String customerId, String requestSource, String signature, String callbackActivity, int requestTime) {
        AirPayRequest request = new AirPayRequest();
        APExtraData extraData = new APExtraData(2, MIN_AIRPAY_LINK_VERSION);
        String deviceId = AirPayUtils.getAndroidDeviceId(context);
        Map<String, String> param = new HashMap<>();
        param.put("app_id", requestSource);
        param.put("merchant_user_account_id", customerId);
        param.put("device_id", deviceId);
        param.put("signature", signature);
        param.put("request_time", String.valueOf(requestTime));
        // If serialisation fails, generateJson returns an empty string and the link is still
        // launched with that value.
        String redirectData = generateJson(param);
        return startLink(context, redirectData, request, extraData, callbackActivity);
    }

    /**
     * Both overloads only open AirPayCheckPaymentPasswordActivity. The second one also forwards a
     * platform value.
     */
    public final void startCheckPaymentPassword(Activity from, String accountId, String signature, String requestSource, long requestTime, int requestCode) {
        AirPayCheckPaymentPasswordActivity.navigateForResult(from, accountId, signature, requestSource, requestTime, requestCode);
    }
    public final void startCheckPaymentPassword(Activity from, String accountId, String signature, String requestSource, long requestTime, int requestCode, int platform) {
        AirPayCheckPaymentPasswordActivity.navigateForResult(from, accountId, signature, requestSource, requestTime, requestCode,platform);
    }

    public final void startChangePaymentOption(Activity from, String accountId, String signature, String requestSource, long requestTime, int requestCode) {
        AirPayChangePaymentOptionActivity.navigateForResult(from, accountId, signature, requestSource, requestTime, requestCode);
    }

    /**
     * The arguments are forwarded unchanged to AirPaySDKRedirectActivity. The overload below adds
     * a platform value.
     */
    public final void startGetAuthMethod(Activity from,String customerId, String params, String signature,String requestSource,int requestCode,String callbackActivity,long request_time) {
        AirPaySDKRedirectActivity.navigateForResult(from, customerId, params, signature, requestSource, requestCode, callbackActivity, request_time);
    }

    public final void startGetAuthMethod(Activity from,String customerId, String params, String signature, String requestSource,int requestCode, String callbackActivity, long request_time, int platform) {
        AirPaySDKRedirectActivity.navigateForResult(from, customerId, params, signature,requestSource,requestCode,callbackActivity,request_time,platform);
    }

    public static boolean isAirPayInstalled(final Context context) {
        // Checks for the package that source 2 resolves to, the same one the link flow uses.
        return isAirPayInstalled(context, 2);
    }

    private static String generateJson(Map<String, String> param) {
        // Any exception while building the JSON leaves this empty string as the result instead of
        // propagating.
        String jsonStr = "";
        try {
            JSONObject json = new JSONObject(param);
            jsonStr = json.toString();
        } catch (Exception e) {
        }
        return jsonStr;
    }

    /**
     * Extract airpay version code from context
     *
     * @param context Context
     * @return version code of AirPay
     */
    private static int getAirPayVersionCode(final Context context, final int source) {
        PackageManager packageManager = context.getPackageManager();
        // The value stays 0 when the package is not found, so any positive minimum version then
        // fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(source), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    private static String getPackageName(final int source) {
        // Source 1 picks one package name. Every other value, including the 2 used by the link
        // flow, picks the other.
        String packageName = (source == 1) ? "com.beeasy.airpay" : "com.beeasy.toppay";
        if (APConst.getEnvironment() == APCommonConst.APEnvironment.PRODUCTION) {
            return packageName;
        }
        return packageName + INTERNAL_PACKAGE_SUFFIX;
    }

    private static int[] getSignatureHashCode() {
        if (APConst.getEnvironment() == APCommonConst.APEnvironment.PRODUCTION) {
            return new int[]{AIRPAY_SIGNATURE.AIRPAY_RELEASE_SIGNATURE_HASH_CODE};
        }
        // Outside production both hashes are accepted, and either one can satisfy
        // isAirPaySignatureValid.
        return new int[]{AIRPAY_SIGNATURE.AIRPAY_INTERNAL_SIGNATURE_HASH_CODE, AIRPAY_SIGNATURE.AIRPAY_RELEASE_SIGNATURE_HASH_CODE};
    }

    // AirPay versionCode needs to be at least minVersion or listed in the version whitelist
    private boolean isAirPayVersionSupported(final Context context, final int source, int minVersion) {
        // Example: with a minimum of 171 and an installed version of 170, the result is false
        // unless 170 is whitelisted. A missing package reads as 0 here.
        int airPayVersionCode = getAirPayVersionCode(context, source);
        if (airPayVersionCode >= minVersion) {
            return true;
        }
        int[] airPayVersionWhiteList = APConst.AIRPAY_VERSION_WHITELIST;
        for (int version : airPayVersionWhiteList) {
            if (version == airPayVersionCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is a presence check only. Any package with the resolved name counts, whatever its
     * signature or version.
     */
    public static boolean isAirPayInstalled(final Context context, final int source) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(getPackageName(source), 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    public static boolean isAirPaySignatureValid(final Context context, final int source) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo installedPackageInfo = pm.getPackageInfo(getPackageName(source), PackageManager.GET_SIGNATURES);
            Signature[] signatures = installedPackageInfo.signatures;
            // A null or empty signature array falls through to false.
            if (signatures != null && signatures.length > 0) {
                int[] validHashCodes = getSignatureHashCode();
                // Succeeds when a single accepted hash equals the hashCode of every signature. A
                // package with two signatures, one matching the release hash and one matching the
                // internal hash, fails for both hashes.
                for (int validHashCode : validHashCodes) {
                    boolean validated = true;
                    for (Signature signature : signatures) {
                        if (signature.hashCode() != validHashCode) {
                            validated = false;
                            break;
                        }
                    }
                    if (validated) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return false;
    }

    /**
     * @param context activity
     *
     * @return payment can be trigger or not
     */
    public int startPayment(final Context context, final String url, String callbackActivity, AirPayRequest request, APExtraData extraData) {
        // The region value for the URL selects which package is checked and launched.
        final int source = AirPayUtils.getAppRegion(url);
        //Check AirPay integrity
        if (!isAirPayInstalled(context, source)) {
            return 100;
        }
        if (!isAirPaySignatureValid(context, source)) {
            return 103;
        }
        // A null extraData falls back to MIN_AIRPAY_VERSION. AirPay.startPayment always supplies
        // extraData.
        if (!isAirPayVersionSupported(context, source, extraData != null ? extraData.getMinVersion() : MIN_AIRPAY_VERSION)) {
            return 101;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName(source));

        launchIntent.putExtra("airpay_redirect_type", "SDK_PAYMENT");
        launchIntent.putExtra("landing_url", url);
        launchIntent.putExtra("order_source", 2);
        launchIntent.putExtra("airpay_request", request.asInt());
        launchIntent.putExtra("app_name", appName);
        launchIntent.putExtra("air_third_app_package_name", context.getPackageName());
        launchIntent.putExtra("airpay_callback_activity", callbackActivity);
        // Wall-clock launch time in milliseconds.
        launchIntent.putExtra("payment_start_time", System.currentTimeMillis());
        if (extraData != null) {
            String jsonData = extraData.toJson();
            launchIntent.putExtra("air_sdk_extra_data", jsonData);
        }
        // NEW_TASK is set because context may not be an Activity. CLEAR_TOP closes any activities
        // above an existing instance of the launched one.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntent);
        // 1 means the intent was started, not that the payment succeeded.
        return 1;
    }

    /**
     * Runs the same three gates as startPayment, but is fixed to source 2 and uses
     * MIN_AIRPAY_LINK_VERSION as the fallback minimum.
     */
    private int startLink(final Context context, final String redirectData, AirPayRequest request, APExtraData extraData, String callbackActivity) {
        //Check AirPay integrity
        if (!isAirPayInstalled(context, 2)) {
            return 100;
        }
        if (!isAirPaySignatureValid(context, 2)) {
            return 103;
        }
        if (!isAirPayVersionSupported(context, 2, extraData != null ? extraData.getMinVersion() : MIN_AIRPAY_LINK_VERSION)) {
            return 101;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(getPackageName(2));
        // A package without a launch activity yields null, and that case returns 100, the same
        // code as "not installed".
        if (launchIntent != null) {
            launchIntent.putExtra("airpay_redirect_type", "SDK_LINK");
            launchIntent.putExtra("airpay_redirect_data", redirectData);
            launchIntent.putExtra("airpay_request", request.asInt());
            launchIntent.putExtra("app_name", appName);
            launchIntent.putExtra("air_third_app_package_name", context.getPackageName());
            launchIntent.putExtra("airpay_callback_activity", callbackActivity);
            if (extraData != null) {
                String jsonData = extraData.toJson();
                launchIntent.putExtra("air_sdk_extra_data", jsonData);
            }
            // Clears all flags; NEW_TASK is set only when context is not an Activity.
            launchIntent.setFlags(0);
            if (!(context instanceof Activity)) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(launchIntent);
            return 1;
        }
        return 100;
    }

    /**
     * The accepted values for Signature.hashCode(), compared in isAirPaySignatureValid.
     */
    public interface AIRPAY_SIGNATURE {
        //AirPay release signature
        int AIRPAY_RELEASE_SIGNATURE_HASH_CODE = 971237025;
        //AirPay internal signature, accepted outside production
        int AIRPAY_INTERNAL_SIGNATURE_HASH_CODE = -301155783;
    }
}
