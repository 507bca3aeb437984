/*
 * Extracts evenly spaced thumbnail bitmaps from a video and hands each bitmap with its index to a
 * ResultCallback. It works either through an FFmpeg-based retriever or through Android's
 * MediaMetadataRetriever on an RxJava io thread. Both paths reset and update the same counters and
 * timestamps, which reportTrackingEvent later turns into a tracking event with device, MIME and
 * decode-time data. Each extract call cancels the previous run before starting, and release stops
 * the current run. Static helpers format durations as text.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import com.dalveren.sz.ffmpeg.FfmpegMediaMetadataRetriever;
import com.dalveren.sz.ssztracking.rn.EventEntity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.EventReporter2;
import io.reactivex.schedulers.Schedulers;
import async.AsyncExecutor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 提取缩略图
 */
public class ThumbnailFetcher {
    /**
     * Subscription of the current MediaMetadataRetriever run; disposing it makes the loop stop
     * before it delivers its next bitmap.
     */
    private Disposable disposable;

    /**
     * Statistics of the latest run: startTime is set when a run starts, lastFrameTime after each
     * frame attempt, and the counts are reset for each run.
     */
    private long startTime;
    private long lastFrameTime;
    private int frameCount;
    private int successCount;
    private int failCount;
    /**
     * Reported as 1 or 0 to show which extraction path produced the statistics.
     */
    private boolean useFfmpeg = false;

    /**
     * FFmpeg retriever of the current run, or null once released.
     */
    FfmpegMediaMetadataRetriever retriever;

    private final static String TAG = "j";

    public void release() {
        if (retriever != null) {
            // The field is cleared before the old retriever is handed to
            // AsyncExecutor.runInBackground for release, so a new run can install its own
            // retriever right after this call.
            final FfmpegMediaMetadataRetriever current = retriever;
            retriever = null;
            AsyncExecutor.runInBackground(
                    new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            if (current != null) {
                                current.release();
                            }
                            return null;
                        }
                    }
            );
        }
        // Also cancels a MediaMetadataRetriever run, so one release call covers both paths.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void extractThumbnailsFfmpeg(
        Context context,
        int itemWidth,
        int itemHeight,
        final Uri firstSelectedUri,
        int totalThumbsCount,
        long startPosition,
        long endPosition,
        final LinkedHashMap<Integer, Long> retryList,
        final ResultCallback<Bitmap, Integer> resultCallback) {

        // Stops any earlier run of either path before the retriever is replaced.
        release();
        retriever = new FfmpegMediaMetadataRetriever(3, 48);
        // Captured so that onDone can tell whether this run still owns the retriever field.
        final FfmpegMediaMetadataRetriever runRetriever = retriever;
        retriever.setDataSource(firstSelectedUri.getPath());

        long viewEachThumbTime = (endPosition - startPosition) / totalThumbsCount;

        new StringBuilder()
            .append("endPosition = ")
            .append(endPosition)
            .append("startPosition = ")
            .append(startPosition)
            .append("totalThumbsCount = ")
            .append(totalThumbsCount);

        // Counters are reset per run so that reportTrackingEvent describes only the latest
        // extraction.
        startTime = System.currentTimeMillis();
        frameCount = 0;
        successCount = 0;
        failCount = 0;
        useFfmpeg = true;

        // Positions are in milliseconds and are passed multiplied by 1000, that is in
        // microseconds. The retriever is asked for totalThumbsCount frames at the item size.
        retriever.getFrameInternal(
            startPosition * 1000L,
            endPosition * 1000L,
            totalThumbsCount,
            itemWidth,
            itemHeight,
            new FfmpegMediaMetadataRetriever.OnBitmapAvaiable() {
                @Override
                public boolean onBitmap(Bitmap bitmap, int requestId, long pts, int width, int height) {
                    new StringBuilder().append("get bitmapat:").append(requestId).append(" time:").append(pts);
                    lastFrameTime = System.currentTimeMillis();
                    // Every delivered frame is counted, but only non-null bitmaps reach the
                    // callback, with the retriever's requestId as the index.
                    frameCount++;
                    if (bitmap != null) {
                        resultCallback.onResult(bitmap, requestId);
                        successCount++;
                    } else {
                        failCount++;
                    }
                    return true;
                }

                @Override
                public void onDone(long returnedFrameCount) {
                    new StringBuilder().append("onDone:").append(returnedFrameCount);
                    // Only this run's retriever is released here. If a later extract call has
                    // already replaced retriever, nothing is done.
                    if (retriever == runRetriever) {
                        release();
                    }
                }

                @Override
                public void onError(String msg) {
                    new StringBuilder().append("onError:").append(msg);
                }
            }
        );
    }


    public void extractThumbnails(
            Context context,
            int itemWidth,
            int itemHeight,
            final Uri firstSelectedUri,
            int totalThumbsCount,
            long startPosition,
            long endPosition,
            final LinkedHashMap<Integer, Long> retryList,
            final ResultCallback<Bitmap, Integer> resultCallback) {
        // Cancels an earlier run of this path before the counters are reset.
        if (disposable != null) {
            disposable.dispose();
        }

        startTime = System.currentTimeMillis();
        frameCount = 0;
        successCount = 0;
        failCount = 0;
        useFfmpeg = false;

        // Observable.just emits one item, so the whole loop runs once inside doOnNext on an io
        // thread. observeOn affects only the empty success and error handlers, so resultCallback
        // is called on the io thread.
        disposable = (Observable.just(""))
                .subscribeOn(Schedulers.io())
                .doOnNext(s -> {
                    // Each run gets its own retriever, local to the lambda, and releases it at the
                    // end of the loop or when the run is cancelled.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context, firstSelectedUri);

                    long viewEachThumbTime = (endPosition - startPosition) / totalThumbsCount;

                    new StringBuilder().append("endPosition = ").append(endPosition).append("startPosition = ").append(startPosition).append("totalThumbsCount = ").append(totalThumbsCount);


                    for (int i = 0; i < totalThumbsCount; i++) {
                        // Frames are evenly spaced from startPosition and never reach endPosition.
                        // For example, start 0, end 10000 and 10 thumbs give a step of 1000 and
                        // times 0, 1000, …, 9000 ms.
                        long frameTime = startPosition + i * viewEachThumbTime;
                        Bitmap bitmap = null;
                        // On API 27 and newer the frame comes back already scaled to the item
                        // size; older releases scale it by hand below.
                        if (Build.VERSION.SDK_INT >= 27) {
                            bitmap = retriever.getScaledFrameAtTime(frameTime * 1000L,
                                    MediaMetadataRetriever.OPTION_CLOSEST, itemWidth, itemHeight);
                            lastFrameTime = System.currentTimeMillis();
                            frameCount++;
                            // retryList is owned by the caller and written from the io thread; it
                            // maps the thumb index to its time in milliseconds.
                            if(bitmap == null){
                                // 记录获取失败的帧位置
                                retryList.put(i, frameTime);
                                failCount++;
                                continue;
                            }
                            successCount++;

                        } else {
                            Bitmap frame = retriever.getFrameAtTime(frameTime * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                            lastFrameTime = System.currentTimeMillis();
                            frameCount = i + 1;

                            if(frame == null){
                                // 记录获取失败的帧位置
                                retryList.put(i, frameTime);
                                failCount++;
                                continue;
                            }
                            successCount++;

                            // The frame is scaled without filtering, encoded as JPEG at quality 80
                            // and decoded again, so the callback gets a bitmap rebuilt from the
                            // compressed bytes.
                            try {
                                // 缩放后压缩为JPEG再解码
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(frame,
                                        itemWidth,
                                        itemHeight,
                                        false);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                                byte[] byteArray = stream.toByteArray();
                                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        if (bitmap != null) {
                            // Checked before each delivery: once the subscription is disposed, the
                            // retriever is released and the remaining frames are skipped.
                            if ((disposable != null) && disposable.isDisposed()) {//退出了就不用理了
                                retriever.release();
                                return;
                            }
                            resultCallback.onResult(bitmap, i);

                        }
                    }
                    retriever.release();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThumbnailFetcher::onSuccess, ThumbnailFetcher::onError);
    }

    /**
     * Formats seconds as minutes:seconds. Minutes do not wrap at 60, and no time zone applies.
     */
    public static String formatTimeMmSs(String second) {
        // For example, "125" gives "02:05" and "3725" gives "62:05". A non-numeric string throws
        // NumberFormatException.
        int timeS = Integer.parseInt(second);
        return String.format(Locale.US, "%02d:%02d", timeS / 60, timeS % 60);
    }

    /**
     * Empty handlers for the Rx subscription. An exception in the extraction loop ends the run and
     * reaches onError, which does nothing.
     */
    public static void onSuccess(String s) throws Exception {
    }

    public static void onError(Throwable throwable) throws Exception {

    }

    public void reportTrackingEvent(String videoFilePath, int width, int height) {
        // Nothing is reported until an extraction has started.
        if (startTime <= 0) {
            return;
        }
        // If no frame attempt has finished yet, the decode time runs up to now.
        if (lastFrameTime <= 0) {
            lastFrameTime = System.currentTimeMillis();
        }

        EventEntity event = new EventEntity();
        long duration = lastFrameTime - startTime;
        event.timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        MediaUtils.addDeviceInfo(jsonObject);
        // Opens the video with MediaExtractor on the calling thread to read its MIME types.
        MediaUtils.addMediaMimeInfo(jsonObject, videoFilePath);
        try {
            jsonObject.put("videoType", MediaUtils.getFileSuffix(videoFilePath));
            jsonObject.put("videoWidth", width);
            jsonObject.put("videoHeight", height);
            jsonObject.put("frameNum", frameCount);
            jsonObject.put("frameSuccessNum", successCount);
            jsonObject.put("frameFailNum", failCount);
            jsonObject.put("frameDecodeTime", duration);
            jsonObject.put("useFfmpeg", useFfmpeg ? 1 : 0);
            if(frameCount <= 0){
                jsonObject.put("frameDecodeAverageTime", 0);
            } else {
                // The average is an integer number of milliseconds: 1200 ms over 10 frames gives
                // 120.
                jsonObject.put("frameDecodeAverageTime", duration / frameCount);
            }
            new StringBuilder().append("SSZTracker report jsonObject = ").append(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        event.eventId = 30001;
        event.jsonString = jsonObject.toString();
        event.sceneId = 11;
        // The event and scene ids are fixed values; they are set on the entity and also passed
        // directly to EventReporter2.
        EventReporter2.report(11, event.eventId, event.timestamp, event.jsonString);
    }

    // 生成00:00的格式的时长文本
    public static String getDurationText(long startTime, long endTime) {
        long duration = endTime - startTime;
        String time;
        // The threshold is 61 seconds, so anything below it, even 60.9 s, is shown as seconds with
        // one decimal digit.
        try {
            // 大于一分钟
            if (duration >= 61 * 1000) {
                long ts = duration / 1000;
                time = formatTimeMmSs(String.valueOf(ts));
            } else {
                // Tenths are truncated, not rounded: 1234 ms gives "1.2" and 60500 ms gives
                // "60.5".
                long ts = duration / 1000;
                String base = String.valueOf(ts);
                String decimal = String.valueOf((duration % 1000) / 100);
                time = base + "." + decimal;
            }
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when formatTimeMmSs throws, for example when the number of seconds exceeds the
        // int range.
        return "0";
    }
}
