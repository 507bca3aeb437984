/*
 * Downloads one business package and turns it into an installed directory, reporting the result to
 * a DownloadAndProcessListener. downloadAndProcess saves the file under the storage path for the
 * business name and version, then hands processFile to the heavy thread. A diff package is first
 * patched with bsdiff against the installed version's bundle.zip. The resulting bundle.zip must
 * match the expected MD5 and is then unzipped, and checkReallySuccess confirms the hermes bundle
 * and manifest before onSuccess is posted to the UI thread. A failure either calls
 * PmInstaller.getSpecifiedBusiness for the same name and version or, for businesses flagged
 * special, posts an error.
 */
package com.dalveren.react.sdk.packagemanager.update.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dalveren.bsdiff.BSDiff;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.net.download.DownloadManager;
import com.dalveren.react.sdk.net.download.DownloadRequest;
import com.dalveren.react.sdk.net.download.SimpleDownloadLisener;
import com.dalveren.react.sdk.packagemanager.PackageManagerService;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.packagemanager.update.PmInstaller;
import com.dalveren.react.sdk.packagemanager.update.UpdateAppData;
import com.dalveren.react.sdk.tracker.EventTrackProxy;
import com.dalveren.react.sdk.tracker.TrackEventEnum;
import com.dalveren.react.sdk.util.FileUtils;
import com.dalveren.react.sdk.util.task.TaskManager;

import java.io.File;
import java.util.Arrays;

public class DownloadHelper {

    private static final String TAG = "DownloadHelper";

    /**
     * Returns silently when there is no listener, so the directory check runs only when someone
     * will hear the result. A failed check becomes an error callback.
     */
    public static void callbackSuccess(UpdateAppData.Business business,
            final DownloadAndProcessListener listener) {
        if (listener == null) {
            return;
        }
        if (!checkReallySuccess(business)) {
            ReactLog.e(TAG, "callbackSuccess failed: not really success");
            callbackError("not really success", listener);
            return;
        }
        TaskManager.postOnUIThread(() -> listener.onSuccess(business));
    }

    /**
     * Requires the unzipped directory for this name and version to hold at least two entries,
     * including a non-empty <name>.android.hermes and a non-empty manifest.json. Example: for
     * business home, version 5, it checks home.android.hermes inside getStoragePath("home", 5).
     */
    private static boolean checkReallySuccess(UpdateAppData.Business business) {
        String name = business.getName();
        File file = new File(PmInstaller.get().getStoragePath(name, business.getVersion()));
        if (!file.isDirectory()) {
            ReactLog.e(TAG, "checkReallySuccess business (%s) failed: package dir (%s) invalid!",
                    name, file);
            return false;
        }
        File files[] = file.listFiles();
        ReactLog.i(TAG, "checkReallySuccess files: " + Arrays.toString(files));
        if (files == null || files.length < 2) {
            ReactLog.e(TAG,
                    "checkReallySuccess business (%s) failed: package files not found (size:%d)!",
                    name, files == null ? 0 : files.length);
            return false;
        }
        File business0 = new File(file, business.getName() + ".android.hermes");
        File manifest = new File(file, "manifest.json");
        return business0.isFile() && business0.length() > 0
                && manifest.isFile() && manifest.length() > 0;
    }

    /**
     * Rebuilds the new bundle.zip from the installed version's bundle.zip and the downloaded
     * patch.zip. The old and new files share the same name but sit in different version
     * directories. Returns false without tracking when no old bundle exists, and a return of 0
     * from applyPatch counts as success.
     */
    private static boolean diffBusiness(UpdateAppData.Business business) {
        long startTime = SystemClock.elapsedRealtime();
        String patchPath = PmInstaller.get().getStoragePath(business.getName(), business.getVersion())
                + File.separator + "patch.zip";
        String oldPath = getOldStoreagePath(business.getName()) + File.separator + "bundle.zip";
        String newPath = PmInstaller.get().getStoragePath(business.getName(), business.getVersion())
                + File.separator + "bundle.zip";
        if (!new File(oldPath).exists()) {
            return false;
        }
        boolean result = BSDiff.applyPatch(oldPath, patchPath, newPath) == 0;
        EventTrackProxy.get().trackSuccessAndTimeEvent(TrackEventEnum.HotReload.DIFF_PATH_FILE.getTag(),
                TrackEventEnum.HotReload.DIFF_PATH_FILE.getEvent(), result,
                SystemClock.elapsedRealtime() - startTime, business.getName(),
                business.getVersion());
        return result;
    }

    public static void
    downloadAndProcess(UpdateAppData.Business business,
            final DownloadAndProcessListener downloadAndCheckListener) {
        final String businessName = business.getName();
        final DownloadRequest downloadRequest = getDownloadRequest(business);
        ReactLog.i("DownloadHelper", "downloadAndProcess business:%s %s", businessName, business);
        DownloadManager.get().download(downloadRequest, new SimpleDownloadLisener() {
            // Set when the listener is created and reset in onStart, so timings measure from the
            // actual start once the download begins.
            public long downloadStartTime = SystemClock.elapsedRealtime();

            @Override
            public void onStart(String filePath) {
                super.onStart(filePath);
                downloadStartTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onSuccess(String url, String path) {

                long downloadSpendTime = SystemClock.elapsedRealtime() - downloadStartTime;
                EventTrackProxy.get().trackSuccessAndTimeEvent(
                        TrackEventEnum.HotReload.DOWNLOAD_RESOURCE.getTag(),
                        TrackEventEnum.HotReload.DOWNLOAD_RESOURCE.getEvent(), true,
                        downloadSpendTime, business.getName(), business.getVersion());
                ReactLog.i("DownloadHelper",
                        "downloadAndProcess onSuccess, business:%s %s, file:%s, downloadSpendTime:%d",
                        businessName, business, path, downloadSpendTime);
                // MD5 checking, patching and unzipping run on the heavy thread, outside the
                // download callback.
                TaskManager.postOnHeavyThread(
                        () -> processFile(business, downloadRequest, downloadAndCheckListener));
            }

            @Override
            public void onFail(String url) {
                super.onFail(url);
                // Unlike callbackError, this calls the listener directly, on whichever thread
                // DownloadManager invokes onFail from. No retry through getSpecifiedBusiness is
                // attempted here.
                if (downloadAndCheckListener != null) {
                    downloadAndCheckListener.onFail(url);
                }
                EventTrackProxy.get().trackSuccessRateEvent(
                        TrackEventEnum.HotReload.DOWNLOAD_RESOURCE.getTag(),
                        TrackEventEnum.HotReload.DOWNLOAD_RESOURCE.getEvent(),
                        TrackEventEnum.ErrorCode.FAIL.getCode(), business.getName(),
                        business.getVersion());
                long spendTime = SystemClock.elapsedRealtime() - downloadStartTime;
                ReactLog.i("DownloadHelper",
                        "downloadAndProcess onFail, business:%s %s, downloadSpendTime:%d, message:%s",
                        businessName, business, spendTime, url);
            }
        });
    }

    /**
     * The file lands in the new version's directory. It is named patch.zip for diffs so
     * diffBusiness finds it, and bundle.zip otherwise, which is the same name the patch step
     * writes. Returns null for a null business.
     */
    private static DownloadRequest getDownloadRequest(UpdateAppData.Business businessInfoBean) {
        DownloadRequest downloadRequest = null;
        if (businessInfoBean != null) {
            String path =
                    PmInstaller.get().getStoragePath(businessInfoBean.getName(), businessInfoBean.getVersion());
            String fileName = businessInfoBean.isDiff() ? "patch.zip" : "bundle.zip";
            downloadRequest = new DownloadRequest(businessInfoBean.getDownloadUrl(), path, fileName);
        }
        return downloadRequest;
    }

    /**
     * Finds the installed version of a business by name in the PackageManagerService records and
     * returns its directory. Returns null when the name is empty, the records are missing or
     * nothing matches.
     */
    private static String getOldStoreagePath(String name) {
        if (!TextUtils.isEmpty(name) && PackageManagerService.getInstance().getAppRecords() != null) {
            for (AppRecord entity : PackageManagerService.getInstance().getAppRecords()) {
                if (name.equals(entity.getName())) {
                    return PmInstaller.get()
                            .getStoragePath(entity.getName(), entity.getVersion());
                }
            }
        }
        return null;
    }

    /**
     * Runs on the heavy thread. The order matters: the diff step must create bundle.zip before the
     * MD5 check, and unzipping follows only a passing check, so a mismatched archive is never
     * extracted. Every failure makes the same choice: retry unless the business is flagged
     * special, otherwise report an error.
     */
    private static void processFile(UpdateAppData.Business business, DownloadRequest request,
            final DownloadAndProcessListener listener) {
        long start = SystemClock.elapsedRealtime();
        String filePath;
        if (business.isDiff()) {
            boolean result = diffBusiness(business);
            if (!result) {
                // third: 合并差量包, 如果合并出错, 那么重新请求全量包
                ReactLog.d(TAG, "generate error and retry");
                if (!business.isGetFromSpecial()) {
                    retryFullBundle(business, listener);
                } else {
                    callbackError("generate error", listener);
                }
                return;
            }
            filePath = PmInstaller.get().getStoragePath(business.getName(), business.getVersion())
                    + File.separator + "bundle.zip";
        } else {
            // For full packages the downloaded file is checked as saved. For diffs, the rebuilt
            // bundle chosen above is checked instead.
            filePath = request.getSavePath() + File.separator + request.getFileName();
        }

        ReactLog.i("DownloadHelper", "processFile business:%s %s, diff=%b, path=%s",
                business.getName(), business, business.isDiff(), filePath);

        // forth: 检验md5
        boolean md5Verify = verifyBusinessMD5(filePath, business);
        ReactLog.i("DownloadHelper", "processFile md5Verify:%b", md5Verify);
        if (md5Verify) {
            // fifth: 解压zip包
            boolean zipResult = unzipBusiness(filePath, business);
            ReactLog.i("DownloadHelper", "processFile zipResult:%b", zipResult);
            // With no listener, nothing is called back or retried after the unzip, though
            // completion is still tracked.
            if (listener != null) {
                if (zipResult) {
                    // 最终, 回调客户端更新配置
                    callbackSuccess(business, listener);
                } else {
                    if (!business.isGetFromSpecial()) {
                        ReactLog.d(TAG, "unzip error and retry");
                        retryFullBundle(business, listener);
                    } else {
                        callbackError("unzip error", listener);
                    }
                }
            }
            if (zipResult) {
                EventTrackProxy.get().trackSuccessRateEvent(
                        TrackEventEnum.HotReload.COMPLETION.getTag(),
                        TrackEventEnum.HotReload.COMPLETION.getEvent(),
                        TrackEventEnum.ErrorCode.SUCCESS.getCode(), business.getName(),
                        business.getVersion());
            }
        } else {
            // 如果md5校验出错, 那么重新获取对应的全量包
            if (!business.isGetFromSpecial()) {
                ReactLog.w(TAG, "md5 error and retry");
                retryFullBundle(business, listener);
            } else {
                callbackError("md5 error", listener);
            }
        }

        ReactLog.i("DownloadHelper",
                "processFile finish: " + business.getName() + " spendTime = " + (
                        SystemClock.elapsedRealtime() - start));
    }

    private static boolean unzipBusiness(String path, UpdateAppData.Business business) {
        long startTime = SystemClock.elapsedRealtime();
        boolean unZip = FileUtils.unZip(path);
        EventTrackProxy.get()
                .trackSuccessAndTimeEvent(TrackEventEnum.HotReload.DECOMPRESSION_ZIP.getTag(),
                        TrackEventEnum.HotReload.DECOMPRESSION_ZIP.getEvent(), unZip,
                        SystemClock.elapsedRealtime() - startTime, business.getName(),
                        business.getVersion());
        return unZip;
    }

    /**
     * The comparison ignores case, so an uppercase hex digest from the server still matches. A
     * null expected value always fails.
     */
    private static boolean verifyBusinessMD5(String path, UpdateAppData.Business business) {
        long startTime = SystemClock.elapsedRealtime();
        String md5 = FileUtils.getFileMD5ToString(path);
        boolean md5Success = business.getMd5() != null && business.getMd5().equalsIgnoreCase(md5);
        EventTrackProxy.get()
                .trackSuccessAndTimeEvent(TrackEventEnum.HotReload.VERIFY_FILE_MD5.getTag(),
                        TrackEventEnum.HotReload.VERIFY_FILE_MD5.getEvent(), md5Success,
                        SystemClock.elapsedRealtime() - startTime, business.getName(),
                        business.getVersion());
        return md5Success;
    }

    /**
     * Posts to the UI thread so error callbacks arrive on the same thread as success callbacks.
     */
    public static void callbackError(final String errorMsg,
            final DownloadAndProcessListener listener) {
        if (listener != null) {
            TaskManager.postOnUIThread(() -> listener.onFail(errorMsg));
        }
    }

    /**
     * Passes the same name, version and listener to PmInstaller.getSpecifiedBusiness, so that call
     * can report to the original caller.
     */
    private static void retryFullBundle(UpdateAppData.Business business,
            DownloadAndProcessListener listener) {
        PmInstaller.get()
                .getSpecifiedBusiness(business.getName(), business.getVersion(), listener);
    }

    /**
     * Callbacks sent through callbackSuccess and callbackError arrive on the UI thread. The
     * download-failure path calls onFail directly.
     */
    public interface DownloadAndProcessListener {

        void onSuccess(UpdateAppData.Business business);

        void onFail(String errorMsg);
    }
}
