/*
 * Builds the JSON request body. It holds a "_header" map of signature, app, device, OS, network
 * and AB-module fields, an "md5s" map read back from CacheStore, and an optional "count".
 * buildSign makes a randomly salted MD5 signature over the request id, biz and a timestamp in
 * seconds. Lookups that fail give empty strings or 0, or leave their field out, instead of
 * stopping the build.
 */
package app.network5;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils;

import configparam.ConfigParamManager;

import mmc.endpoint.SessionTracker;

import device.DeviceInfo2;

import storage.CacheStore;

import app.device.MmsLog;
import app.device.MmsSdkUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;

public class RequestBodyUtils {
    public static String getAppVersion() {
        final String appVersion = MmsSdkUtils.getAppVersionName();
        // Maps both null and empty to "".
        return TextUtils.isEmpty(appVersion) ? "" : appVersion;
    }

    public static String buildRequestBody(final int biz, final int size, final String requestId) {
        Map<String, Object> body = new HashMap<>();

        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("version", 1);
        headerMap.put("biz", biz);

        // Seconds, not milliseconds; this value appears inside the hashed text and as the
        // signature's suffix.
        long timeMillis = System.currentTimeMillis() / 1000;
        headerMap.put("request_id", requestId);
        headerMap.put("sign", buildSign(timeMillis, biz, requestId));
        headerMap.put("sdk_version", "1.0");
        headerMap.put("os_type",  0);
        headerMap.put("uid", getUid());

        String appVersion = getAppVersion();
        // getAppVersion never returns null, so an empty version is what selects the fixed value
        // "2".
        if (TextUtils.isEmpty(appVersion)) {
            headerMap.put("app_version", "2");
        } else {
            headerMap.put("app_version", getAppVersion());
        }

        headerMap.put("device_id", getDeviceId());
        headerMap.put("os_version", getOsVersion());
        headerMap.put("platform", 1);
        headerMap.put("support_sdk", getSupportSdk());
        headerMap.put("device_model", MmsSdkUtils.getDeviceModel());
        headerMap.put("cpu_model", getCpuModel());
        // These putAll calls come after the fixed keys, so same-named entries replace them, with
        // ConfigParamManager winning over DeviceInfo2; the keys put after this line win over both.
        headerMap.putAll(DeviceInfo2.getHeaderParams(true));
        headerMap.putAll(ConfigParamManager.getInstance().getParams());

        try {
            if(SessionTracker.getAppContext() != null) {
                headerMap.put("network", NetWorkUtils.getNetworkType(SessionTracker.getAppContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Set<String> moduleList = getModuleList();
        // module_list is left out entirely when there are no AB keys.
        if (moduleList != null) {
            headerMap.put("module_list", moduleList);
        }

        headerMap.put("app_id", MmsSdkUtils.getAppId());
        headerMap.put("client_region", MmsSdkUtils.getAppChannel());

        final Gson gson = new GsonBuilder().create();
        body.put("_header", headerMap);
        body.put("md5s", getMd5Map());
        // count is sent only for a positive size; 0 or a negative size leaves it out.
        if (size > 0) {
            body.put("count", size);
        }
        return gson.toJson(body);
    }

    public static String getCpuModel() {
        String cpuModel = "";
        try(FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);) {
            // Takes the value from the first line naming "Hardware" or "model name"; "Hardware\t:
            // X" gives "X". A matching line with no whitespace after the colon has no strs[1],
            // throws, and leaves "".
            for (String line; (line = br.readLine()) != null; ) {
                if (line.contains("Hardware") || line.contains("model name")) {
                    String[] strs = line.split(":\\s+", 2);
                    MmsLog.logInformation("RequestBodyUtils", "getCpuModel, model = " + strs[1]);
                    cpuModel = strs[1];
                    break;
                }
            }
        } catch (Throwable e) {
            MmsLog.logError("RequestBodyUtils", "getCpuModel, error = " + e);
        }
        return cpuModel;
    }

    public static String getDeviceId() {
        return !TextUtils.isEmpty(MmsSdkUtils.getDeviceId()) ? MmsSdkUtils.getDeviceId() : "";
    }

    public static Set<String> getModuleList() {
        Set<String> abKeys = MmsSdkUtils.getAbKeys();
        if (abKeys == null || abKeys.isEmpty()) {
            return null;
        }

        // Once any AB key exists, "endpoint" is always in the returned set.
        abKeys.add("endpoint");

        return abKeys;
    }

    public static Map<String, Object> getMd5Map() {
        Map<String, Object> md5Map = new HashMap<>();

        String md5s = CacheStore.getInstance().getString("md5s");
        if (!TextUtils.isEmpty(md5s)) {
            try {
                // A non-object or malformed string throws here and leaves the map empty; otherwise
                // empty keys are skipped and values are kept as strings.
                JSONObject jsonObject = new JSONObject(md5s);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!TextUtils.isEmpty(key)) {
                        md5Map.put(key, jsonObject.optString(key));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        MmsLog.logDebug("RequestBodyUtils", "getMd5s, md5s = " + md5Map);

        return md5Map;
    }

    public static String randomString(int len) {
        String str = "0123456789qwertyuiopasdfghjklzxcvbnm";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // Draws len characters from the 36 digits and lowercase letters; len 0 gives "".
            sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }

    public static long getUid() {
        // -1 from MmsSdkUtils becomes 0; any other id passes through.
        return !(MmsSdkUtils.getUserId() == -1) ? MmsSdkUtils.getUserId() : 0;
    }

    public static String md5Hex(String text) {
        if(TextUtils.isEmpty(text)){
            return "";
        }
        try {
            String retStr = "";
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes());

            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, and single hex digits get a leading
                // zero, so the digest always becomes 32 hex characters.
                String diagest = Integer.toHexString(b & 0xff);
                if (diagest.length() == 1) {
                    diagest = "0" + diagest;
                }
                retStr += diagest;
            }
            return retStr.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String buildSign(long timeStamp, int biz, String requestId) {
        String randomText = randomString(6);

        // Example: salt s, requestId r, biz 5 and time T hash "s@r@5@example@T", and the result is
        // "s-<md5>-T".
        String str = randomText + "@"
                + requestId + "@"
                + biz + "@"
                + "example" + "@"
                + timeStamp;

        return randomText + "-" + md5Hex(str) + "-" + timeStamp;
    }

    public static String getOsVersion() {
        // The API level as text, not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSupportSdk() {
        return "0,1,2";
    }
}
