/*
 * Reads the live-log file line by line and turns each line that carries "onStr" into a JSON log
 * entry. It groups the entries by their biz number and posts them as one JSON body to the upload
 * URL. uploadLiveLog drives the flow: optLogJsonString fills a shared map from biz to an array of
 * entry strings, and handleFinalStreamArray turns that map into stream objects stamped with user
 * and device fields from the getters below. The HTTP callbacks then empty the livelog directory
 * through deleteLiveLogFile. Each getter falls back to a fixed default when b returns nothing
 * usable.
 */
package com.dalveren.sz.livelogreport.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.sz.livelogreport.log.LiveLogConfig;
import com.dalveren.sz.livelogreport.report.LiveLogReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zl0.a;
import zl0.b;

public class CommonUtilsApi {
    private static final String TAG = "CommonUtilsApi";
    public static final String ENV_LIVE = "live";
    public static final String ENV_UAT = "uat";
    public static final String ENV_TEST = "test";
    public static final String ENV_STAGING = "staging";

    /**
     * Joined to getBaseLogUploadURL() with no separator added between the two.
     */
    public static final String UPLOAD_PATH = "dataapi/dataweb/log/reportLogJson";
    /**
     * Passed to a.b, and the returned value is used unchanged as the base URL.
     */
    public static final String BASE_UPLOAD_URL_PREFIX = "data-rep.talrizo";

    /**
     * Reads and parses the whole file on the calling thread before any network work. The request
     * is then sent asynchronously, and its result arrives on an OkHttp callback thread.
     */
    public static void uploadLiveLog(String uploadUrl, final NetworkCallback callback) {
        OkHttpClient client = b.e();
        // When b.e() yields no client, a default OkHttpClient is built, so a request is always
        // attempted once entries exist.
        if (client == null) {
            client = new OkHttpClient();
        }
        File file = LiveLogReporter.getUploadFile("");
        BufferedReader bufferedReader = null;
        HashMap<Integer, JSONArray> streamMapLog = new HashMap<>();
        String line;
        try {
            // A missing file throws FileNotFoundException, which is an IOException. It is caught
            // below, the map stays empty, and the method returns early.
            bufferedReader = new BufferedReader(new FileReader(file));
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("onStr")) {
                    // Keeps the text after the first colon anywhere in the line. For a line
                    // 'onStr:{"msg":"x"}' this yields '{"msg":"x"}'.
                    String json = line.substring(line.indexOf(':') + 1);
                    //已知bug,同一行日志会有两个onStr
                    if (json.contains("onStr")) {
                        // Cuts once more after the next colon. 'onStr: onStr:{...}' first becomes
                        // ' onStr:{...}' and then '{...}'.
                        json = json.substring(json.indexOf(':')+1);
                    }
                    optLogJsonString(json, streamMapLog);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Nothing parsed means no request, no callback and no deletion, so the log file is left in
        // place.
        if (streamMapLog.size() == 0) {
            return;
        }
        JSONArray finalStreamArray = handleFinalStreamArray(streamMapLog);
        JSONObject finalJson = new JSONObject();
        // Clearing the map does not affect finalStreamArray, which already refers to the same
        // arrays.
        streamMapLog.clear();
        try {
            finalJson.put("streams", finalStreamArray);
            // The timestamp is sent as a string of epoch milliseconds rather than a number.
            finalJson.put("report_timestamp", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, finalJson.toString());

        final CacheControl cacheControl = new CacheControl.Builder().noCache().build();
        if (client != null) {
            final Request.Builder builder = new Request.Builder();
            Request request = builder.url(uploadUrl)
                    .cacheControl(cacheControl)
                    .post(requestBody)
                    .build();

            // Enqueues the call through the Firebase Performance wrapper for OkHttp, so it runs
            // asynchronously and is timed.
            FirebasePerfOkHttpClient.enqueue(
                    client.newCall(request),
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failed request also empties the livelog directory, so those
                            // entries are not sent again.
                            Log.e(TAG, "request failed.");
                            deleteLiveLogFile();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = response.body();
                            // A response without a body returns before deletion, so the files are
                            // kept in this case only.
                            if (body == null) {
                                return;
                            }
                            // Deletion runs before the body is read, so the files are gone even if
                            // body.string() throws.
                            deleteLiveLogFile();
                            String result = body.string();
                            if (result == null) {
                                return;
                            }
                            // Only a body other than empty or "null" reaches callback.onData,
                            // always with isOK true. The HTTP status code is never inspected.
                            if (CommonUtilsApi.StrIsNull(result)) {
                            } else {
                                callback.onData(result, true);
                            }
                        }
                    });
        }
    }

    /**
     * Deletes each entry inside <filesDir>/livelog through Utils.deleteFile but keeps the
     * directory itself. Without a context it does nothing.
     */
    private static void deleteLiveLogFile() {
        Context context = LiveLogConfig.getInstance().getContext();
        if (context == null) {
            return;
        }
        final String liveLogFilePath = context.getFilesDir() + "/livelog";
        File liveLogFile = new File(liveLogFilePath);
        if (liveLogFile.exists()) {
            if (liveLogFile.isDirectory()) {
                String[] files = liveLogFile.list();
                for (int i = 0; i<files.length; i++) {
                    Utils.deleteFile(new File(liveLogFilePath, files[i]));
                }
            }
        }
    }

    /**
     * Returns ENV_LIVE when b.c() is null or empty. b.c() is called twice: once to test it and
     * once to return it.
     */
    public static String getEnv() {
        if (!TextUtils.isEmpty(b.c())) {
            return b.c();
        }
        return ENV_LIVE;
    }

    /**
     * Returns "ID" when b.a() is null or empty, since TextUtils.isEmpty treats both the same.
     */
    public static String getCountry() {
        if (!TextUtils.isEmpty(b.a())) {
            return b.a();
        }
        return "ID";
    }

    /**
     * A result of -1 from b.f() is reported as 0. Any other value, including other negative
     * numbers, passes through unchanged.
     */
    public static long getUserId() {
        if (b.f() != -1) {
            return b.f();
        }
        return 0;
    }

    /**
     * A null from b.b() becomes an empty string, so the device_id field is never null.
     * getAppVersion follows the same rule.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(b.b())) {
            return b.b();
        }
        return "";
    }

    public static String getAppVersion() {
        if (!TextUtils.isEmpty(b.d())) {
            return b.d();
        }
        return "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        // Reports the API level number, such as "33", not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * True for null, "" and the literal text "null". A blank string such as " " counts as a value.
     */
    public static boolean StrIsNull(String param) {
        return param == null || "".equals(param) || "null".equals(param);
    }

    /**
     * Builds one stream object per biz key. Each carries the same user and device fields plus that
     * key's array under "logs". A map {0:[a], 5:[b,c]} yields two streams, with biz 0 and biz 5.
     * HashMap iteration leaves the order of the streams unfixed.
     */
    public static JSONArray handleFinalStreamArray(HashMap<Integer, JSONArray> streamMapLog) {
        JSONArray streams = new JSONArray();
        Iterator<Map.Entry<Integer, JSONArray>> it = streamMapLog.entrySet().iterator();
        while (it.hasNext()) {
            JSONObject stream = new JSONObject();
            Map.Entry<Integer, JSONArray> entry = it.next();
            try {
                stream.put("uid", String.valueOf(CommonUtilsApi.getUserId()));
                stream.put("device_id", CommonUtilsApi.getDeviceId());
                stream.put("device_model", CommonUtilsApi.getDeviceModel());
                // os is sent as the number 0, while os_version is a string.
                stream.put("os", 0);
                stream.put("os_version", CommonUtilsApi.getOsVersion());
                stream.put("client_version", CommonUtilsApi.getAppVersion());
                stream.put("country", CommonUtilsApi.getCountry());
                stream.put("network", Utils.getNetWorkType(LiveLogConfig.getInstance().getContext()));
                stream.put("biz", entry.getKey());
                stream.put("app_id", "shopee");
                stream.put("logs", entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            streams.put(stream);
        }
        return streams;
    }

    public static String getBaseLogUploadURL() {
        String url = a.b(BASE_UPLOAD_URL_PREFIX);
        return url;
    }

    /**
     * Parses one entry and files it in streamMapLog by biz. cmd, cmd_type, session_id, room_id and
     * data_source from the nested extend_params_json_str object are copied to the top level, and
     * only non-"null" values are copied. sdk_type overwrites label.sdk_type, and the nested string
     * is then removed. An entry that has extend params but a biz of 0 or none is dropped. An entry
     * without extend params goes under key 0. Malformed JSON is printed and skipped.
     */
    public static void optLogJsonString(String json, HashMap<Integer, JSONArray> streamMapLog) {
        try {
            JSONObject logJson = new JSONObject(json);
            String extendLogString = logJson.optString("extend_params_json_str");
            if (!TextUtils.isEmpty(extendLogString)) {
                JSONObject extendLogJson = new JSONObject(extendLogString);
                String cmd = extendLogJson.optString("cmd");
                String cmdType = extendLogJson.optString("cmd_type");
                String sessionId = extendLogJson.optString("session_id");
                String roomId = extendLogJson.optString("room_id");
                String dataSource = extendLogJson.optString("data_source");
                String sdkType = extendLogJson.optString("sdk_type");
                // optInt also converts numeric strings, so "biz":"3" yields 3. A missing or
                // unparsable value yields 0.
                int biz = extendLogJson.optInt("biz", 0);

                if (!CommonUtilsApi.StrIsNull(cmd)) {
                    logJson.put("cmd", cmd);
                }
                if (!CommonUtilsApi.StrIsNull(cmdType)) {
                    logJson.put("cmd_type", cmdType);
                }
                if (!CommonUtilsApi.StrIsNull(sessionId)) {
                    logJson.put("session_id", sessionId);
                }
                if (!CommonUtilsApi.StrIsNull(roomId)) {
                    logJson.put("room_id", roomId);
                }
                if (!CommonUtilsApi.StrIsNull(dataSource)) {
                    logJson.put("data_source", dataSource);
                }
                if (!CommonUtilsApi.StrIsNull(sdkType)) {
                    // sdk_type is applied only when label exists and is a JSON object; otherwise
                    // it is discarded.
                    if (logJson.has("label")) {//上报时替换label中sdk_type字段
                        JSONObject labelObject = logJson.optJSONObject("label");
                        if (labelObject != null) {
                            labelObject.put("sdk_type", sdkType);
                        }
                    }
                }

                if (logJson.has("extend_params_json_str")) {
                    logJson.remove("extend_params_json_str");
                }

                if (biz != 0) {
                    JSONArray streamJsonArray = streamMapLog.get(biz);
                    if (streamJsonArray == null) {
                        JSONArray tmpStreamArray = new JSONArray();
                        // Entries are stored as JSON strings, so each element of "logs" is text
                        // holding JSON rather than a nested object.
                        tmpStreamArray.put(logJson.toString());
                        streamMapLog.put(biz, tmpStreamArray);
                    } else {
                        streamJsonArray.put(logJson.toString());
                    }
                }
            } else {
                JSONArray streamJsonArray = streamMapLog.get(0);
                if (streamJsonArray == null) {
                    JSONArray tmpStreamArray = new JSONArray();
                    tmpStreamArray.put(logJson.toString());
                    streamMapLog.put(0, tmpStreamArray);
                } else {
                    streamJsonArray.put(logJson.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
