/*
 * Starts the live-log upload and resolves the path of the log file it reads. uploadLog passes a
 * task to a.a with a zero argument. That task calls CommonUtilsApi.uploadLiveLog with the base URL
 * joined to UPLOAD_PATH, and uploadLiveLog asks getUploadFile for the file.
 */
package com.dalveren.sz.livelogreport.report;

import com.dalveren.sz.livelogreport.log.LiveLogConfig;
import com.dalveren.sz.livelogreport.utils.CommonUtilsApi;
import com.dalveren.sz.livelogreport.utils.NetworkCallback;

import java.io.File;

import ma0.a;

public class LiveLogReporter {
    /**
     * Appended directly to getFilesDir(), so it must start with a slash.
     */
    public static final String RELATIVE_PATH = "/livelog/mmclivelog.xlog";

    public static void uploadLog() {
        a.a(new Runnable() {
            @Override
            public void run() {
                // Both callback methods are empty. The lasting effects of an upload are the
                // request itself and the livelog directory cleanup that uploadLiveLog performs.
                CommonUtilsApi.uploadLiveLog(CommonUtilsApi.getBaseLogUploadURL() + CommonUtilsApi.UPLOAD_PATH, new NetworkCallback() {
                    @Override
                    public void onData(String data, boolean isOK) {

                    }

                    @Override
                    public void onError(int statusCode, String errMsg) {

                    }
                });
            }
        }, 0L);
    }

    /**
     * Null, empty or the literal text "null" selects RELATIVE_PATH. Any other value is appended to
     * getFilesDir() exactly as given, so "/a.xlog" yields <filesDir>/a.xlog while "a.xlog" yields
     * <filesDir>a.xlog.
     */
    public static File getUploadFile(String uploadLogFile) {
        String filePath;
        if (CommonUtilsApi.StrIsNull(uploadLogFile)) {
            filePath = LiveLogConfig.getInstance().getContext().getFilesDir() + RELATIVE_PATH;
        } else {
            filePath = LiveLogConfig.getInstance().getContext().getFilesDir() + uploadLogFile;
        }
        return new File(filePath);
    }
}
