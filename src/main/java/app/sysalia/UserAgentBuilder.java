/*
 * Builds a semicolon-separated key=value string from session application data and the current
 * network type.
 */
package app.sysalia;

import com.dalveren.sdk.modules.app.application.ApplicationData;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;

import app.errorlog.AppLog;
import app.network.NetworkUtils2;
import app.sdk.DialogManager2;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UserAgentBuilder {
    /**
     * Read once when the class initializes; if the session has no data at that point, every built
     * string has empty fields unless this public field is reassigned.
     */
    public static ApplicationData appData =
            DialogManager2.getInstance().getSession().getApplicationData();

    /**
     * Returns "" for null, empty or failing input, after logging a warning or an error; otherwise
     * form-encodes the input, so "a b&c" becomes "a+b%26c".
     */
    public static String urlEncode(String str) {
        if (str != null && !str.equals("")) {
            try {
                return URLEncoder.encode(new String(str.getBytes(), StandardCharsets.UTF_8), "UTF-8");
            } catch (Exception e) {
                AppLog.error(e, "SZMediaSDKUAInterceptor urlEncode error:" + str);
                return "";
            }
        }
        AppLog.warn("SZMediaSDKUAInterceptor toURLEncoded error:" + str);
        return "";
    }

    public static String buildUserAgent() {
        String deviceId = "";
        String deviceModel = "";
        String osVersion = "";
        String clientVersion = "";
        // Only b() and h() are encoded, while e() and f() go in raw; with no appData the result is
        // "device_id=;device_model=;os=0;os_version=;client_version=;network=...;platform=1".
        if (appData != null) {
            deviceId = urlEncode(appData.b());
            deviceModel = urlEncode(appData.h());
            osVersion = appData.e();
            clientVersion = appData.f();
        }
        String userAgent = "device_id=" + deviceId
                + ";device_model=" + deviceModel
                + ";os=" + "0"
                + ";os_version=" + osVersion
                + ";client_version=" + clientVersion
                + ";network=" + NetworkUtils2.getNetworkType(SysaLiaSupportLibrary.get().mContext)
                + ";platform=" + "1";

        return userAgent;
    }
}
