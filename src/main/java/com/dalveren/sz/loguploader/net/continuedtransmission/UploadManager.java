/*
 * Uploads one log file in 256 KB chunks that can resume after a restart, then reports the finished
 * file to the log collector. startUpload stores the path and config id and posts prepareUpload to
 * a background thread. prepareUpload counts the chunks, restores saved progress when it belongs to
 * the same file, and sends the first chunk. Each successful chunk reply bumps chunkIndex, saves it
 * with the server's upload id and sends the next chunk, until the server flags the upload finished
 * and finishUpload posts the result. chunkIndex, uploadId, fileKey and uploadUrl are shared
 * instance fields that the OkHttp callbacks change, so one instance runs one upload at a time.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.dalveren.sz.loguploader.LogEnvironment;
import com.dalveren.sz.loguploader.PrefsHelper;
import com.dalveren.sz.loguploader.TaskManager2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.http.HttpRequester;
import app.http.UrlUtils;

import app.util.FileUtils2;
import app.util.KeyProvider;

import security.SignUtils;
import security.TimeUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import logging.Logger;

public class UploadManager {

    public static final String TAG = "a";
    /**
     * Fixed once when the class loads, from the clock at that moment; FORM_MEDIA_TYPE carries it
     * and labels each chunk's file part.
     */
    public static String boundary = "----------" + System.currentTimeMillis();
    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("multipart/form-data;boundary=" + boundary);
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Named preference store that keeps KEY_LAST_CHUNK, KEY_LAST_UPLOAD_ID and KEY_LAST_FILE
     * between runs, so an interrupted upload can resume.
     */
    public final PrefsHelper prefs;
    // 当前分片
    public int chunkIndex;
    // 分片总数
    public int totalChunks;
    /**
     * Taken from the final chunk reply and sent in finishUpload's body.
     */
    public String uploadUrl;
    /**
     * A fresh upload sends 0 with its first chunk; each accepted chunk replaces it with the id the
     * server returns.
     */
    public int uploadId = 0;
    public String filePath;
    public File file;
    // 每个分片 256 KB
    public int chunkSize = 262144;
    /**
     * Sent as the part file name for every chunk, whatever the real file is called.
     */
    public String fileName = "xlog.zip";
    public final HttpRequester clientProvider;
    /**
     * May be null; every callback checks it before calling.
     */
    public UploadListener listener;
    public int configId;
    // Identifies the file the saved progress belongs to.
    public int fileKey;

    /**
     * onSuccess receives the file path after finishUpload or deleteInvalidConfig succeeds;
     * onFailure follows a rejected or failed chunk, or a network failure in finishUpload.
     */
    public interface UploadListener {
        void onSuccess(String filePath);

        void onFailure();
    }

    public UploadManager(Context context, HttpRequester clientProvider) {
        prefs = PrefsHelper.initNamed(context, "UPLOADMANAGER_LOG_NAME");
        this.clientProvider = clientProvider;
    }

    /**
     * Runs on the heavy thread; any exception here is only printed, and the listener is not told.
     */
    private void prepareUpload() {
        try {
            file = new File(filePath);
            // Rounds up so a short last piece gets its own chunk: 600000 bytes gives 2 full chunks
            // plus 75712 bytes, so 3; 524288 bytes gives exactly 2.
            if (file.length() % chunkSize == 0) {
                totalChunks = (int) file.length() / chunkSize;
            } else {
                totalChunks = (int) file.length() / chunkSize + 1;
            }
            // Resumes with the saved index and id only when they were saved for this same file,
            // told by its path, length and modification time.
            fileKey = (filePath + file.length() + file.lastModified()).hashCode();
            // Both values default to 0 when nothing has been saved yet.
            chunkIndex = prefs.getInt("KEY_LAST_CHUNK", 0);
            uploadId = prefs.getInt("KEY_LAST_UPLOAD_ID", 0);
            // A saved index beyond the chunk count, or saved for another file, cannot belong to
            // this file, so start a fresh upload.
            if (chunkIndex > totalChunks || prefs.getInt("KEY_LAST_FILE", 0) != fileKey) {
                chunkIndex = 0;
                uploadId = 0;
            }
            Logger.info(TAG, "chuncks size  is =" + totalChunks);

            // Sends only the first chunk from here; later chunks are sent from each response
            // callback.
            uploadChunk(chunkIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the config id with upload id -1 and an empty URL to the same endpoint finishUpload
     * uses. On an HTTP success the listener gets onSuccess with the current filePath. Failures are
     * only logged, with no onFailure call.
     */
    public final void deleteInvalidConfig() {
        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(configId);
        uploadBean.setUploadId(-1);
        uploadBean.setUrl("");
        String json = new Gson().toJson(uploadBean);
        RequestBody jsonRequestBody = RequestBody.create(JSON_MEDIA_TYPE, json);
        // Signing: access_key, timestamp and a 20-character random nonce form a query string
        // signed with the fourth key. The signature is added after signing, so it is not part of
        // the signed text.
        String nonStr = SignUtils.randomString(20);
        String timeStamp = TimeUtils.currentTimestamp();

        HashMap<String, Object> params = new HashMap<>();
        params.put("access_key", KeyProvider.getThirdKey());
        params.put("timestamp", timeStamp);
        params.put("nonstr", nonStr);
        String signatureUrl = UrlUtils.toQueryString(params);
        String signature = SignUtils.sign(signatureUrl, KeyProvider.getFourthKey());
        Logger.info(TAG, "delete signatureUrl =" + signatureUrl + ",signature =" + signature);

        params.put("signature", signature);
        // The final URL carries all four parameters, the signature included, as its query.
        String url = UrlUtils.buildUrl(LogEnvironment.getLogCollectorUrl() + "app/upload_log_info", params);
        Request request = new Request.Builder()
                .url(url)
                .post(jsonRequestBody)
                .build();
        Call call = clientProvider.getHttpClient().newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    Logger.info(TAG, "delete invalid config  success");
                    if (listener != null) {
                        listener.onSuccess(filePath);
                    }
                } else {
                    Logger.info(TAG, "delete invalid config  fail");
                }
            }

            @Override
            public void onFailure(@NonNull Call call,  @NonNull IOException e) {
                Logger.info(TAG, "delete invalid config  fail");
            }
        });
    }

    // 开始上传
    public void startUpload(String filePath, int config_id) {
        this.filePath = filePath;
        this.configId = config_id;
        // An empty or null path skips the chunk upload and only clears the config on the server.
        if (TextUtils.isEmpty(filePath)) {
            deleteInvalidConfig();
            Logger.info(TAG, "doUpload return cause filePath is empty");
            return;
        }
        Logger.info(TAG, "doUpload ");
        // prepareUpload later replaces this with the saved index, so this reset only matters until
        // that runs.
        chunkIndex = 0;
        // Posted off the caller's thread because preparing reads the file and starts network work.
        TaskManager2.postOnHeavyThread(this::prepareUpload);
    }

    /**
     * Reports the finished upload with the URL from the last chunk reply, signed the same way as
     * deleteInvalidConfig.
     */
    public final void finishUpload() {
        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(configId);
        uploadBean.setUploadId(uploadId);
        uploadBean.setUrl(uploadUrl);
        String json = new Gson().toJson(uploadBean);
        RequestBody jsonRequestBody = RequestBody.create(JSON_MEDIA_TYPE, json);
        String nonStr = SignUtils.randomString(20);
        String timeStamp = TimeUtils.currentTimestamp();
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_key", KeyProvider.getThirdKey());
        params.put("timestamp", timeStamp);
        params.put("nonstr", nonStr);
        String signatureUrl = UrlUtils.toQueryString(params);
        String signature = SignUtils.sign(signatureUrl, KeyProvider.getFourthKey());
        Logger.info(TAG, "finishUpload signatureUrl =" + signatureUrl + ",signature =" + signature);
        params.put("signature", signature);
        String url = UrlUtils.buildUrl(LogEnvironment.getLogCollectorUrl() + "app/upload_log_info", params);
        Request request = new Request.Builder()
                .url(url)
                .post(jsonRequestBody)
                .build();
        Call call = clientProvider.getHttpClient().newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    Logger.info(TAG, "finishUpload onResponse successful");
                    if (listener != null) {
                        // The saved progress is cleared only when a listener is set, so with no
                        // listener the next run still reads the old index and id.
                        prefs.putInt("KEY_LAST_CHUNK", 0);
                        prefs.putInt("KEY_LAST_UPLOAD_ID", 0);
                        listener.onSuccess(filePath);
                    }
                } else {
                    // A non-2xx reply is only logged; the listener hears of neither success nor
                    // failure.
                    Logger.info(TAG, "finishUpload onResponse fail");
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.error(TAG, "finishUpload onFailure");
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Reads chunkSize bytes starting at index * chunkSize; for example, index 3 starts at byte
     * 786432. Each accepted reply calls this again for the next index, so the chain moves forward
     * one request at a time.
     */
    public final void uploadChunk(int index) {
        byte[] data = FileUtils2.readBytes(index * chunkSize, file, chunkSize);
        // With no bytes to send the chain stops quietly, without notifying the listener.
        if (data == null) {
            return;
        }
        MultipartBody.Builder newBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(FORM_MEDIA_TYPE, data);
        newBuilder.addFormDataPart("file", fileName, requestBody);
        // 当前上传块的index
        newBuilder.addFormDataPart("part_index", String.valueOf(index));
        // 当前上传文件的总分片
        newBuilder.addFormDataPart("part_number", String.valueOf(totalChunks));
        // 文件唯一Id
        newBuilder.addFormDataPart("upload_id", String.valueOf(uploadId));
        String nonStr = SignUtils.randomString(20);
        String timeStamp = TimeUtils.currentTimestamp();
        HashMap<String, Object> params = new HashMap<>();
        // Chunk requests are signed with the first and second keys and go to the upload config
        // host, not the log collector.
        params.put("access_key", KeyProvider.getFirstKey());
        params.put("timestamp", timeStamp);
        params.put("nonstr", nonStr);
        String signatureUrl = UrlUtils.toQueryString(params);
        String signature = SignUtils.sign(signatureUrl, KeyProvider.getSecondKey());
        params.put("signature", signature);
        String url = UrlUtils.buildUrl(LogEnvironment.getUploadConfigUrl() + "multipart_upload", params);

        Request request = new Request.Builder()
                .url(url)
                .post(newBuilder.build())
                .build();
        Call call = clientProvider.getHttpClient().newCall(request);

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Logger.info(TAG, "startUpload onResponse " + response.isSuccessful() + ", code " + response.code());
                try {
                    if (response.isSuccessful()) {
                        String msg = "{}";
                        if (response.body() != null) {
                            // The body can be read only once, so it is kept as a string for both
                            // logging and parsing.
                            msg = response.body().string();
                        }
                        Logger.info(TAG, "upload log onResponse success msg " + msg);

                        UploadFileRsp uploadFileRsp = new Gson().fromJson(msg, UploadFileRsp.class);
                        if (uploadFileRsp.getCode() == UploadFileRsp.SUCCESS_CODE) {
                            // Incremented before saving, so the stored index is the next chunk to
                            // send: after chunk 0 is accepted, KEY_LAST_CHUNK becomes 1.
                            chunkIndex++;
                            uploadId = uploadFileRsp.getData().uploadId;
                            prefs.putInt("KEY_LAST_CHUNK", chunkIndex);
                            prefs.putInt("KEY_LAST_UPLOAD_ID", uploadId);
                            // The file key is saved only after an accepted chunk, so progress
                            // resumes only once the server has taken at least one part of this
                            // file.
                            prefs.putInt("KEY_LAST_FILE", fileKey);

                            Logger.info(TAG, "upload log onResponse success chunck = "+chunkIndex+",uploadID ="+uploadId);
                            // The server's flag, not the local totalChunks, decides when to stop
                            // sending chunks.
                            if (uploadFileRsp.getData().finished) {
                                uploadUrl = uploadFileRsp.getData().url;
                                finishUpload();
                            } else {
                                uploadChunk(chunkIndex);
                            }
                        } else {
                            // On a non-zero code the index is not advanced, so the next
                            // startUpload retries this same chunk.
                            prefs.putInt("KEY_LAST_CHUNK", chunkIndex);
                            prefs.putInt("KEY_LAST_UPLOAD_ID", uploadId);
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    } else {
                        // An HTTP error status saves progress the same way as a rejected code.
                        prefs.putInt("KEY_LAST_CHUNK", chunkIndex);
                        prefs.putInt("KEY_LAST_UPLOAD_ID", uploadId);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call call,  @NonNull IOException e) {
                // On network failure only the index is saved and the listener is told of the
                // failure.
                prefs.putInt("KEY_LAST_CHUNK", index);
                Logger.error(TAG, "onFailure :" + e.toString());
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Callbacks read this field when they fire, so it should be set before startUpload so that
     * every outcome reaches the listener.
     */
    public void setListener(UploadListener listener) {
        this.listener = listener;
    }
}
