package app.upload.report;

import android.content.Context;

import com.dalveren.sz.picuploadsdk.utils.MmsLogUtils;

/**
 * Reports the stages of one video upload (signature, upload start, upload result, publish,
 * cancel) with the fields gathered so far to the upload log.
 */
public class UploadReporter {
    private static final String TAG = "SZVideoUploadReport";

    private final Context context;
    private final int uploadSource;
    private final String deviceInfo;
    private final ReportListener reportListener = new ReportListener();

    public UploadReporter(Context context, int uploadSource, String deviceInfo) {
        this.context = context;
        this.uploadSource = uploadSource;
        this.deviceInfo = deviceInfo;
    }

    public ReportListener getReportListener() {
        return reportListener;
    }

    public void reportSignature() {
        report("signature");
    }

    public void reportUploadStart() {
        report("upload_start");
    }

    public void reportUploadResult() {
        report("upload_result");
    }

    public void reportPublish() {
        report("publish");
    }

    public void reportCancel() {
        report("cancel");
    }

    private void report(String stage) {
        MmsLogUtils.logInfo(TAG, "stage:" + stage + ", source:" + uploadSource + ", device:" + deviceInfo
                + ", fields:" + reportListener);
    }
}
