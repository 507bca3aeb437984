/*
 * Static helpers for the payment hand-off that keep no state. They build a device identifier, open
 * the store listing for the region's app, and derive the region and the Base64-encoded return URL
 * from a payment URL. They also read the order result from a reply intent. getAppRegion feeds
 * openStore(Context, int), and parseReturnUrl relies on splitQuery to decode the query string.
 * Failures are logged and reported as null or a default value rather than thrown.
 */
package com.ixtefen.airpay.sdk.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.ixtefen.airpay.sdk.common.APCommonConst.APP_PACKAGE_NAME;
import com.ixtefen.airpay.sdk.common.APCommonConst.APP_REGION;
import com.ixtefen.airpay.sdk.common.APCommonConst.INTENT_KEY;
import com.ixtefen.airpay.sdk.common.APCommonConst.ORDER_STATUS;
import com.ixtefen.airpay.sdk.common.AirPayRequest;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AirPayUtils {
    /**
     * getAppRegion compares these host suffixes with endsWith, so subdomains of them match as
     * well.
     */
    private static final String AIRPAY_VN_HOST = "airpay.vn";
    private static final String TOPPAY_VN_HOST = "toppay.vn";
    private static final String AIRPAY_TH_HOST = "airpay.in.th";
    private static final String PARAM_RETURN_URL = "return_url";

    /**
     * Placeholder used when the Android ID or IMEI cannot be read.
     */
    private static final String STR_DEFAULT = "NA";

    /**
     * Builds "DV_<androidId>_IM_<imei>" and cuts it to at most 128 characters. For example, a
     * 16-character ID and a 15-digit IMEI give 3 + 16 + 4 + 15 = 38 characters, well under the
     * cap.
     */
    public static String getAndroidDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();

        sb.append("DV_")
                .append(getAndroidId(context))
                .append("_IM_")
                .append(getIMEI(context));

        return sb.substring(0, Math.min(128, sb.length()));
    }

    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Replaces spaces with '$' so the ID contains no blanks inside the combined identifier.
        return null == androidId ? STR_DEFAULT : androidId.replace(" ", "$");
    }

    private static String getIMEI(Context context) {
        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (teleManager == null) {
            return STR_DEFAULT;
        }

        // Starts as the default, so a SecurityException leaves NA in place. A null or empty return
        // from getDeviceId is also turned into NA below.
        String imeiStr = STR_DEFAULT;
        try {
            imeiStr = teleManager.getDeviceId();
        } catch (SecurityException e) {
            // no permission to read the device id; keep the default
        }

        if (imeiStr != null) {
            imeiStr = imeiStr.replace(" ", "$");
        }
        if (TextUtils.isEmpty(imeiStr)) {
            return STR_DEFAULT;
        } else {
            return imeiStr;
        }
    }

    /**
     * Any other region, including REGION_UNKNOWN, opens nothing.
     */
    public static void openStore(Context context, int region) {
        switch (region) {
            case APP_REGION.REGION_TH:
                openStore(context, APP_PACKAGE_NAME.AIRPAY_TH_PACKAGE_NAME);
                break;
            case APP_REGION.REGION_VN:
                openStore(context, APP_PACKAGE_NAME.AIRPAY_VN_PACKAGE_NAME);
                break;
        }
    }

    /**
     * Defaults to the VN package.
     */
    public static void openStore(Context context) {
        openStore(context, APP_REGION.REGION_VN);
    }

    private static void openStore(Context context, String packageName) {
        try {
            // Tries the market: scheme first; if no app handles it, the catch opens the web store
            // page for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns REGION_UNKNOWN when the URL is malformed (the error is logged) or when the host ends
     * with none of the suffixes. A host ending in AIRPAY_TH_HOST yields REGION_TH.
     */
    public static int getAppRegion(String paymentUrl) {
        try {
            URL url = new URL(paymentUrl);
            String host = url.getHost();
            if (host.endsWith(AIRPAY_TH_HOST)) {
                return APP_REGION.REGION_TH;
            } else if (host.endsWith(AIRPAY_VN_HOST) || host.endsWith(TOPPAY_VN_HOST)) {
                return APP_REGION.REGION_VN;
            }
        } catch (MalformedURLException exp) {
            APLogger.e(exp);
        }
        return APP_REGION.REGION_UNKNOWN;
    }

    public static Pair<String, Integer> parseResult(Intent intent, AirPayRequest request) {
        // Rebuilds the reply's request tag so it can be compared with the one sent; a missing tag
        // reads as -1.
        AirPayRequest resultRequest = new AirPayRequest(intent.getIntExtra(
                INTENT_KEY.AIRPAY_REQUEST, -1));
        // A null request skips the match and accepts any reply; otherwise both tags must hold the
        // same int. The result is (merchant order id, status) only when a status extra is present,
        // and null otherwise. The order id is null if its extra is absent.
        if (null == request || request.equals(resultRequest) ) {
            if (intent.hasExtra(INTENT_KEY.AIRPAY_ORDER_STATUS)) {
                int orderStatus = intent.getIntExtra(INTENT_KEY.AIRPAY_ORDER_STATUS, ORDER_STATUS.UNKNOWN);
                String merchantOrderId = intent.getStringExtra(INTENT_KEY.AIRPAY_MERCHANT_ORDER_ID);
                return new Pair<String, Integer>(merchantOrderId, orderStatus);
            }
        }

        return null;
    }

    /**
     * Returns null when the URL is malformed, has no query, or lacks return_url. It also returns
     * null when the value is not valid Base64, which shows up as an IllegalArgumentException.
     */
    public static String parseReturnUrl(String paymentUrl) {
        try {
            URL url = new URL(paymentUrl);
            Map<String, String> queryMap = splitQuery(url);
            if (queryMap == null) {
                return null;
            }
            String encodedReturnUrl = queryMap.get(PARAM_RETURN_URL);
            if (encodedReturnUrl == null) {
                return null;
            }
            // splitQuery has already URL-decoded the value, turning '+' into a space, so a '+' in
            // the Base64 text must appear as %2B in the URL to decode correctly.
            byte[] decoded = Base64.decode(encodedReturnUrl, Base64.DEFAULT);
            // Turns the bytes into text with the platform default charset.
            return new String(decoded);
        } catch (UnsupportedEncodingException | MalformedURLException | IllegalArgumentException ex) {
            APLogger.e(ex);
        }
        return null;
    }

    /**
     * Returns null when the URL has no query at all. Pairs without '=' are skipped, and keys and
     * values are URL-decoded as UTF-8. A repeated key keeps its last value, so "a=1&b&a=2" gives
     * {a=2}.
     */
    private static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new HashMap<String, String>();
        String query = url.getQuery();

        if (query == null) {
            return null;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            // Splits at the first '=' only, so later '=' signs such as Base64 padding stay in the
            // value: "return_url=YQ==" gives the value "YQ==".
            int idx = pair.indexOf("=");
            if (idx < 0) {
                continue;
            }
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;

    }
}
