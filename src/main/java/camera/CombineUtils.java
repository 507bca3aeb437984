/*
 * Merges a list of video files into one timestamped MP4 through VideoCombiner and reports the
 * outcome on the UI loop. combine blocks on the caller's thread, and combineAsync moves it onto
 * AsyncExecutor. Each attempt that gets past the activity check posts either onSuccess or
 * onFailed, followed by onFinished.
 */
package camera;

import android.app.Activity;

import com.ixtefen.android.appkit.thread.UILoop;
import com.dalveren.sz.sysalia.mediautils.utils.SafeRunnableWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import app.videoprocess.VideoCombiner;
import executor.AsyncExecutor;

/**
 * 视频合并工具类
 */
public class CombineUtils {

    public interface CombineCallback {
        void onSuccess(String outputPath);

        void onFailed();

        void onFinished();
    }

    /**
     * A null callback is ignored; onFinished always follows the success or failure call.
     */
    public static void notifyCombineResult(CombineCallback callback, boolean success, String outputPath) {
        if (callback != null) {
            if (success) {
                callback.onSuccess(outputPath);
            } else {
                callback.onFailed();
            }
            callback.onFinished();
        }
    }

    public static void combine(Activity activity, String dir, ArrayList files, CombineCallback callback) {
        // A null activity returns before anything is posted, so the callback never hears back.
        if (activity == null) {
            return;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        Date date = new Date();
        // dir is a bare prefix: "/out/" gives "/out/" plus the timestamp plus "-combine.mp4".
        final String outputPath = dir + formatter.format(date) + "-combine.mp4";
        boolean success = false;
        try {
            VideoCombiner.combine(activity, files, outputPath);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            boolean finalSuccess = success;
            postToUi(() -> notifyCombineResult(callback, finalSuccess, outputPath));
        }
    }

    public static void combineAsync(Activity activity, String dir, ArrayList<String> files, CombineCallback callback) {
        runInBackground(() -> combine(activity, dir, files, callback));
    }

    public static void postToUi(Runnable runnable) {
        UILoop.getInstance().post(new SafeRunnableWrapper(runnable));
    }

    public static void runInBackground(Runnable runnable) {
        AsyncExecutor.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnableWrapper(runnable).run();
                return null;
            }
        });
    }
}
