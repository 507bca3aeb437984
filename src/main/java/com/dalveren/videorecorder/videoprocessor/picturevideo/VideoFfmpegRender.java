/*
 * Plays one video file as a GL texture source on a timeline. Packets from a PacketExtractor are
 * queued into an SZFfmpegVideo decoder, which outputs to a Surface over a SurfaceTexture bound to
 * currrentRender's texture. The decoder's onRenderDone callback waits for the new frame, latches
 * it, draws the before, current and after filters, and forwards the clamped time to the
 * RenderDoneListener. renderInAction drives decoding by calling render until the decoded position
 * catches up with the requested time; release undoes initSurface. A source time t in the clip
 * window is drawn at t - startClipTimeMicros + startDesTimeMicros, and loop mode replays the
 * window with growing timestamps.
 */
package com.dalveren.videorecorder.videoprocessor.picturevideo;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import app.render.gl.GlFilter;
import render.FrameRenderer;
import util.LatchUtils;
import app.videoprocess.PacketExtractor;
import app.videorender.RenderDoneListener;

import com.dalveren.sz.ffmpeg.SZFfmpegVideo;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.utils.MediaUtils;

import java.nio.ByteBuffer;
import java.util.List;

import media.VideoConfig;

public class VideoFfmpegRender implements FrameRenderer, SurfaceTexture.OnFrameAvailableListener,
        SZFfmpegVideo.ISZFfmpegVideoCallback {
    /**
     * Clip window in the source file; initData lowers endClipTimeMicros to the file duration when
     * the window is longer than the file.
     */
    private long startClipTimeMicros;
    private long endClipTimeMicros;
    /**
     * Destination time of the clip's first frame, used to map between the source and destination
     * timelines.
     */
    private long startDesTimeMicros;
    private String filePath;

    private PacketExtractor mediaExtractor;
    private MediaFormat mediaFormat;
    private int mExtractorIndex; // format在track列表中的index
    private SZFfmpegVideo szFfmpegVideo;
    private ByteBuffer byteBuffer;
    /**
     * Clip-relative offset the timeline had reached when the last packet was queued (sysTime -
     * startDesTimeMicros); canRender compares decoded frames against it.
     */
    private long targetTimeMicro;
    /**
     * Last clip time drawn by onRenderDone, -1 until then; it lets canRender pass one frame past
     * the clip end.
     */
    private long lastDrawTime;
    /**
     * Rotation in degrees from metadata; 90 and 270 swap the stored size in initData, and
     * initSurface passes the negated value to the current filter.
     */
    private int originRotation;
    private boolean isDecodeEnd;
    private boolean isLoopMode;

    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Guarded by mFrameSyncObject: set by onFrameAvailable and cleared by awaitNewImage when it
     * consumes the frame.
     */
    private boolean mFrameAvailable;
    private Object mFrameSyncObject;

    /**
     * Set when the extractor runs dry outside loop mode or onRenderDone reaches the clip end; the
     * next render call turns it into isDecodeEnd.
     */
    private boolean mSawInputEOS = false;

    /**
     * True between initSurface and release; seekTo and release do nothing while it is false, and
     * renderInAction sets up lazily when it is false.
     */
    private boolean isInitSurfaceConfig = false;
    /**
     * Copied from useSurfaceInput; it shortens the frame wait to 40 ms and makes release keep the
     * filter lists and current filter.
     */
    private boolean isForPreview = false;

    public Rect inCropRect, outCropRect;
    private SurfaceTexture surfaceTexture;
    /**
     * Added to every queued packet time; in loop mode it grows by one clip length per pass so
     * timestamps keep increasing, and doSeekTo resets it to 0.
     */
    private long relativeTimeStamp;
    private RenderDoneListener iszRenderCallback;
    private Surface surface;
    /**
     * Config kept by the async initSurface and applied on the first renderInAction call.
     */
    private VideoConfig config;

    public List<GlFilter> afterRenderList, beforeRenderList;
    public GlFilter currrentRender;

    /**
     * Latest decoded presentation time from onRenderDone, or -1 after seek or release so
     * renderInAction feeds packets again.
     */
    public long curreentDecodePresentationMs = -1;

    private VideoFfmpegRender() {
        mFrameSyncObject = new Object();
        lastDrawTime = -1;
        isDecodeEnd = false;
        isLoopMode = false;
        relativeTimeStamp = 0;
    }

    /**
     * Repositions decoding: the extractor goes to the sync frame at or before the target, the
     * decoder is flushed, and the loop offset, decoded position and end flags are reset so feeding
     * restarts.
     */
    private void doSeekTo(long presentationTimeUs) {
        if (mediaExtractor != null) {
            mediaExtractor.seekTo(presentationTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
        if (szFfmpegVideo != null) {
            szFfmpegVideo.flush();
        }
        relativeTimeStamp = 0;
        curreentDecodePresentationMs = -1;
        mSawInputEOS = false;
        isDecodeEnd = false;
    }

    /**
     * Makes one timed wait of 500 ms, or 40 ms in preview, for onFrameAvailable. If no frame
     * arrived, it returns without updateTexImage, so the texture keeps its previous image and the
     * following draw repeats it. On success it clears the flag under the lock, then latches the
     * frame outside the lock.
     */
    public void awaitNewImage() {
        synchronized (mFrameSyncObject) {
            while (!mFrameAvailable) {
                try {
                    int timeout = 500; // 0.5 second
                    if (isForPreview) {
                        timeout = 40;
                    }
                    mFrameSyncObject.wait(timeout);
                    if (!mFrameAvailable) {
                        // TODO: if "spurious wakeup", continue while loop
                        return;
                    }
                } catch (InterruptedException ie) {
                    throw new RuntimeException(ie);
                }
            }
            mFrameAvailable = false;
        }

        surfaceTexture.updateTexImage();
    }

    public void setRenderCallback(RenderDoneListener callback) {
        iszRenderCallback = callback;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (mFrameSyncObject) {
            if (mFrameAvailable) {
                // 如果来不及处理，则丢弃该帧
                return;
            }
            mFrameAvailable = true;
            mFrameSyncObject.notifyAll();
        }
    }

    @Override
    public void updateRange(long startTimeMs, long durationTimeMs) {
        startClipTimeMicros = startTimeMs;
        endClipTimeMicros = durationTimeMs;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    @Override
    public void onVideoOutputFormatChange(int width, int height) {

    }

    /**
     * Reads file metadata to confirm there is a video track and to fill in rotation and display
     * size. No video, a missing width or height, or any exception returns false. The duration in
     * milliseconds is multiplied by 1000 before it caps the clip end.
     */
    @Override
    public boolean initData() {
        try {
            MediaMetadataRetriever metaData = new MediaMetadataRetriever();
            metaData.setDataSource(filePath);
            long videoDuration = Long.parseLong(metaData
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            String hasVideo =
                    metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);

            if (TextUtils.isEmpty(hasVideo) || (hasVideo.equals("yes") == false)) {
                return false;
            }

            // With the builder's default end of Long.MAX_VALUE, start 0 and a 10 s file, the
            // window exceeds 10,000,000, so the end becomes 10,000,000.
            if ((endClipTimeMicros - startClipTimeMicros) > videoDuration) {
                endClipTimeMicros = videoDuration;
            }
            String rotation = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotation != null) {
                originRotation = Integer.valueOf(rotation);
            }
            String width = metaData
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = metaData
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (width != null && height != null) {
                mVideoWidth = Integer.valueOf(width);
                mVideoHeight = Integer.valueOf(height);
                // Swaps the size so it describes the upright frame, e.g. 1920x1080 with rotation
                // 90 becomes 1080x1920.
                if (originRotation == 90 || originRotation == 270) {
                    int temp;
                    temp = mVideoHeight;
                    mVideoHeight = mVideoWidth;
                    mVideoWidth = temp;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig configEx) {
        initData();
        isForPreview = configEx.useSurfaceInput;
        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++) {
                beforeRenderList.get(i)
                        .configure(configEx.inputWidth, configEx.inputHeight, configEx.height,
                                configEx.width);
            }
        }
        if (currrentRender != null) {
            currrentRender.configureRotated(mVideoWidth, mVideoHeight, configEx.height,
                    configEx.width, -originRotation);
        }
        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++) {
                afterRenderList.get(i).configure(configEx.inputWidth, configEx.inputHeight, configEx.height,
                        configEx.width);
            }
        }

        // surfaceTexture is created on the handler's thread
        Handler handler = configEx.handler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        final Handler providerHandler = handler;
        // setUp wraps surfaceTexture in a Surface right after this, so the task must have run by
        // the time runOnHandler returns; it also needs currrentRender to be non-null.
        LatchUtils.runOnHandler(providerHandler, new Runnable() {
            public void run() {
                surfaceTexture = new SurfaceTexture(currrentRender.getTextureId());
                surfaceTexture.setOnFrameAvailableListener(VideoFfmpegRender.this);
            }
        });

        isInitSurfaceConfig = true;
        isDecodeEnd = false;
        mSawInputEOS = false;
        return setUp(surfaceTexture, configEx.isLive);
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean async) {
        if (async) {
            this.config = config;
            return true;
        } else {
            return initSurface(config);
        }
    }

    @Override
    public void onRenderDone(long presentationMs) {
        long renderTimeMs;
        if (presentationMs < endClipTimeMicros) {
            renderTimeMs = presentationMs;
        } else {
            renderTimeMs = endClipTimeMicros;
        }
        // Loop mode keeps the unclamped time because looped timestamps include relativeTimeStamp
        // and exceed the clip end. A clamped value would stay at the end, so renderInAction would
        // always see decoding as lagging.
        if (isLoopMode) {
            curreentDecodePresentationMs = presentationMs;
        } else {
            curreentDecodePresentationMs = renderTimeMs;
        }
        awaitNewImage();
        lastDrawTime = renderTimeMs;
        drawFrame(renderTimeMs - startClipTimeMicros + startDesTimeMicros);

        if (iszRenderCallback != null) {
            iszRenderCallback.onRenderDone(renderTimeMs);
        }

        if (presentationMs >= endClipTimeMicros && !isLoopMode) {
            mSawInputEOS = true;
        }
    }

    @Override
    public boolean canRender(long presentationTimeMs) {
        if (isLoopMode) {
            if ((presentationTimeMs - startClipTimeMicros) >= targetTimeMicro) {
                return true;
            } else {
                return false;
            }
        } else {
            // past the clip end without having drawn it yet: let the last frame through
            return (lastDrawTime < endClipTimeMicros && presentationTimeMs >= endClipTimeMicros)
                    || (presentationTimeMs >= startClipTimeMicros
                    && presentationTimeMs <= endClipTimeMicros
                    && (presentationTimeMs - startClipTimeMicros) >= targetTimeMicro);
        }
    }

    /**
     * Returns a copy of source, made with its builder, with this render's file path as output path
     * and its filters as inputs, outputs and overlay.
     */
    public VideoConfig generateVideoConfig(VideoConfig source) {
        return source.toBuilder()
                .setOutputPath(filePath)
                .setInputs(beforeRenderList)
                .setOutputs(afterRenderList)
                .setOverlay(currrentRender)
                .build();
    }

    /**
     * Draws the chain in order with one timestamp: before filters, then the current filter
     * sampling surfaceTexture, then after filters. renderInAction also calls it to redraw the last
     * latched image.
     */
    public void drawFrame(long endClipTimeMicrosysTime) {
        if (beforeRenderList != null) {
            for (int i = 0; i < beforeRenderList.size(); i++) {
                beforeRenderList.get(i).draw(null, endClipTimeMicrosysTime);
            }
        }
        if (currrentRender != null) {
            currrentRender.draw(surfaceTexture, endClipTimeMicrosysTime);
        }
        if (afterRenderList != null) {
            for (int i = 0; i < afterRenderList.size(); i++) {
                afterRenderList.get(i).draw(null, endClipTimeMicrosysTime);
            }
        }
    }

    @Override
    public void release() {
        if (isInitSurfaceConfig) {
            if (beforeRenderList != null) {
                for (int i = 0; i < beforeRenderList.size(); i++) {
                    beforeRenderList.get(i).release();
                }
                if (!isForPreview) {
                    beforeRenderList.clear();
                }
            }
            if (currrentRender != null) {
                currrentRender.release();
                if (!isForPreview) {
                    currrentRender = null;
                }
            }

            if (afterRenderList != null) {
                for (int i = 0; i < afterRenderList.size(); i++) {
                    afterRenderList.get(i).release();
                }
                if (!isForPreview) {
                    afterRenderList.clear();
                }
            }

            if (surface != null) {
                surface.release();
                surface = null;
            }

            if (szFfmpegVideo != null) {
                szFfmpegVideo.release();
                szFfmpegVideo = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (mediaExtractor != null) {
                mediaExtractor.release();
                mediaExtractor = null;
            }
            curreentDecodePresentationMs = -1;
            isInitSurfaceConfig = false;
        }
    }

    @Override
    public long render(long sysTime) {
        if (mSawInputEOS) {
            isDecodeEnd = true;
            return -1;
        }

        if (mediaExtractor.getSampleTrackIndex() == mExtractorIndex) {
            int sampleSize = mediaExtractor.readSampleData(byteBuffer, 0);
            long presentationTimeUs = mediaExtractor.getSampleTime() + relativeTimeStamp;
            mediaExtractor.advance();
            if (sampleSize > 0) {
                targetTimeMicro = sysTime - startDesTimeMicros;
                szFfmpegVideo.queueInputBuffer(byteBuffer, 0, sampleSize,
                        presentationTimeUs, 0);
                mediaExtractor.markConsumed();
                return 1;
            } else {
                // An empty read in loop mode restarts at the clip start and shifts later times by
                // one clip length, e.g. with a 3000-long clip, the frame at 100 is queued as 3100
                // on the second pass.
                if (isLoopMode) {
                    mediaExtractor.seekTo(startClipTimeMicros, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    relativeTimeStamp += (endClipTimeMicros - startClipTimeMicros);
                    return 1;
                }
                mSawInputEOS = true;
            }
        } else {
            // A sample not from the selected track counts as end of input: loop mode restarts,
            // otherwise decoding ends below.
            if (isLoopMode) {
                mediaExtractor.seekTo(startClipTimeMicros, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                relativeTimeStamp += (endClipTimeMicros - startClipTimeMicros);
                return 1;
            }
        }
        isDecodeEnd = true;
        return -1;
    }

    @Override
    public long renderInAction(long sysTime) {
        if (!isInitSurfaceConfig) {
            initSurface(config);
        }
        // setUp failed or never ran, so there is nothing to decode.
        if (mediaExtractor == null) {
            return -1;
        }
        if ((curreentDecodePresentationMs - startClipTimeMicros) < (sysTime - startDesTimeMicros)
                && !isDecodeEnd) {
            while ((curreentDecodePresentationMs - startClipTimeMicros) < (sysTime
                    - startDesTimeMicros) && !isDecodeEnd) {
                render(sysTime);
            }
            return sysTime;
        }
        drawFrame(sysTime);
        return sysTime;
    }

    @Override
    public long getDuration() {
        return endClipTimeMicros - startClipTimeMicros;
    }

    @Override
    public void seekTo(long timeMicro) {
        if (!isInitSurfaceConfig) {
            return;
        }
        doSeekTo(startClipTimeMicros + timeMicro - startDesTimeMicros);
    }

    /**
     * Opens the file, selects its video track, seeks to the clip start, and creates a decoder for
     * the track's MIME type that renders into a Surface over texture. It returns false if the file
     * cannot be opened, no video track is found or the track has no format; open failures are also
     * written to the recorder report.
     */
    public boolean setUp(SurfaceTexture texture, boolean isLive) {
        if (mediaExtractor != null) {
            mediaExtractor.release();
        }
        try {
            mediaExtractor = new PacketExtractor(isLive);
            mediaExtractor.setDataSource(filePath);
        } catch (Exception e) {
            String stack = Log.getStackTraceString(e);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "VideoFfmpegRender: " + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
            Log.e("videoffmpegrender", stack);
            return false;
        }
        if ((mExtractorIndex = MediaUtils.selectVideoTrackWrapped(mediaExtractor)) < 0) {
            return false;
        }

        if ((mediaFormat = mediaExtractor.getTrackFormat(mExtractorIndex)) == null) {
            return false;
        }
        mediaExtractor.selectTrack(mExtractorIndex);
        mediaExtractor.seekTo(startClipTimeMicros, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        String format = mediaFormat.getString(MediaFormat.KEY_MIME);
        SSZVideoRecorderReport.getInstance(null).getReportMap().putString(11, format);

        surface = new Surface(texture);
        szFfmpegVideo = new SZFfmpegVideo(MediaUtils.mimeToCodecName(format),
                surface);

        // Buffer size comes from KEY_MAX_INPUT_SIZE or 128 KiB; an existing buffer is reused when
        // large enough, so it only grows across setUp calls.
        int maxInputbufSize;
        final int DEFAULT_BUFFER_SIZE = 128 * 1024;
        if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            maxInputbufSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        } else {
            maxInputbufSize = DEFAULT_BUFFER_SIZE;
        }
        if (byteBuffer == null || byteBuffer.capacity() < maxInputbufSize) {
            byteBuffer = ByteBuffer.allocateDirect(maxInputbufSize);
        } else {
            byteBuffer.clear();
        }

        if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            int freq = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(8, freq);
        }

        // The track's codec-specific data, csd-0 and the optional csd-1, goes to the decoder with
        // this object as callback before start is called.
        ByteBuffer csd0 = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer csd1 = null;
        if (mediaFormat.containsKey("csd-1")) {
            csd1 = mediaFormat.getByteBuffer("csd-1");
        }

        szFfmpegVideo.setCallback(this);
        szFfmpegVideo.setInitialData(csd0, csd1);
        szFfmpegVideo.start();
        return true;
    }

    /**
     * Collects settings for a VideoFfmpegRender. The defaults are a clip from 0 to Long.MAX_VALUE
     * (the whole file once initData caps it), destination start 0 and no looping. Clip and
     * destination values are copied unchanged into the render's Micros fields.
     */
    public static class VideoFfmpegRenderBuilder {
        public List<GlFilter> beforeRenderList, afterRenderList;
        public GlFilter currrentRender;
        public long clipStartMs, clipEndMs, desStartMs;
        public String decodePath;
        public boolean isLoopMode;

        public VideoFfmpegRenderBuilder() {
            clipStartMs = 0;
            clipEndMs = Long.MAX_VALUE;
            desStartMs = 0;
            isLoopMode = false;
        }

        public VideoFfmpegRenderBuilder setBeforeRenderList(List<GlFilter> filter) {
            beforeRenderList = filter;
            return this;
        }

        public VideoFfmpegRenderBuilder setAfterRenderList(List<GlFilter> filter) {
            afterRenderList = filter;
            return this;
        }

        public VideoFfmpegRenderBuilder setCurrentRender(GlFilter filter) {
            currrentRender = filter;
            return this;
        }

        public VideoFfmpegRenderBuilder setClipStart(long start) {
            clipStartMs = start;
            return this;
        }

        public VideoFfmpegRenderBuilder setClipEnd(long end) {
            clipEndMs = end;
            return this;
        }

        public VideoFfmpegRenderBuilder setDecodePath(String path) {
            decodePath = path;
            return this;
        }

        public VideoFfmpegRenderBuilder setDesStart(long desStart) {
            desStartMs = desStart;
            return this;
        }

        public VideoFfmpegRenderBuilder setLoopMode(boolean mode) {
            isLoopMode = mode;
            return this;
        }

        /**
         * Each call makes a new render that shares these same filter list and filter objects.
         */
        public VideoFfmpegRender build() {
            VideoFfmpegRender render = new VideoFfmpegRender();
            render.afterRenderList = afterRenderList;
            render.beforeRenderList = beforeRenderList;
            render.currrentRender = currrentRender;
            render.filePath = decodePath;
            render.startClipTimeMicros = clipStartMs;
            render.endClipTimeMicros = clipEndMs;
            render.startDesTimeMicros = desStartMs;
            render.isLoopMode = isLoopMode;
            return render;
        }
    }

}
