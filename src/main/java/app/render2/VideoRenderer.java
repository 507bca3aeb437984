/*
 * Drives one alpha-masked video player inside an inherited filter renderer. reloadVideo releases
 * the old player and builds a new one at the inherited output size. On each frame, onTimestamp
 * turns the frame timestamp into elapsed time since the first frame after a load and renders the
 * video at that time. queueReloadVideo hands a reload to the inherited runOnDraw.
 */
package app.render2;

import android.text.TextUtils;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;

import app.filter2.AlphaVideoFilter;
import app.videorender.VideoTextureRenderer;
import render.FrameRenderer;
import media.VideoConfig;

public class VideoRenderer extends ImageFilterRenderer {

    /**
     * Both times start at -1 after a reload, meaning the next onTimestamp call sets the anchor.
     */
    public long videoLastTime;
    public long videoStartTime;
    public FrameRenderer videoPlayer;

    /**
     * The system decoder is tried first, FFmpeg as fallback. If both fail, videoPlayer is left
     * null, because the old player is nulled after release.
     */
    public final void reloadVideo(final String videoPath, final boolean loopMode) {
        // Resetting both times makes playback restart from elapsed time 0 for the new video.
        videoStartTime = -1;
        videoLastTime = -1;
        if (!TextUtils.isEmpty(videoPath)) {
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer = null;
            }
            if (!createSystemPlayer(videoPath, loopMode)) {
                createFfmpegPlayer(videoPath, loopMode);
            }
        } else if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void onTimestamp(long timeStamp) {
        // The start is anchored only on the first timestamp after a load. A timestamp lower than
        // the previous one seeks to 0, and a -1 result from renderInAction releases and nulls the
        // player.
        if (videoPlayer != null) {
            if (videoStartTime < 0) {
                videoStartTime = timeStamp;
            }
            if (videoLastTime > timeStamp) {
                // if timestamp go backwards, set it to zero
                videoPlayer.seekTo(0);
            }
            videoLastTime = timeStamp;
            long timeDelta = timeStamp - videoStartTime;

            if (videoPlayer.renderInAction(timeDelta) == -1) {
                videoPlayer.release();
                videoPlayer = null;
            }
        }
    }

    /**
     * Returns false without building anything when FFmpeg is unavailable. Because &&
     * short-circuits, initSurface is skipped when initData fails, and the new player is released
     * on either failure.
     */
    public final boolean createFfmpegPlayer(String videoPath, boolean loopMode) {
        boolean loadRet = false;
        if (FfmpegLibrary.isAvailable()) {
            AlphaVideoFilter alphaVideoFilter = new AlphaVideoFilter(0, Long.MAX_VALUE, true);
            FrameRenderer ffmpegPlayer = new VideoFfmpegRender.VideoFfmpegRenderBuilder()
                    .setCurrentRender(alphaVideoFilter)
                    .setFilePath(videoPath)
                    .setStartClipTimeMicros(0)
                    .setLoopMode(loopMode)
                    .build();
            VideoConfig videoConfig = new VideoConfig.VideoConfigBuilder().setHeight(outputWidth).setWidth(outputHeight).build();
            if (ffmpegPlayer.initData() && ffmpegPlayer.initSurface(videoConfig)) {
                videoPlayer = ffmpegPlayer;
                loadRet = true;
            } else {
                ffmpegPlayer.release();
            }
        }
        return loadRet;
    }

    /**
     * Always builds a player; loopMode is passed as the fast-seek flag. It needs both initData and
     * initSurface to succeed, otherwise the new player is released and false is returned.
     */
    public final boolean createSystemPlayer(String videoPath, boolean loopMode) {
        boolean loadRet = false;
        FrameRenderer videoTextureRenderer = new VideoTextureRenderer.Builder()
                .setRenderer(new AlphaVideoFilter(0, Long.MAX_VALUE, true))
                .setPath(videoPath)
                .setStartTime(0)
                .setFastSeek(loopMode)
                .build();

        VideoConfig videoConfig = new VideoConfig.VideoConfigBuilder().setHeight(outputWidth).setWidth(outputHeight).build();
        if (videoTextureRenderer.initData() && videoTextureRenderer.initSurface(videoConfig)) {
            videoPlayer = videoTextureRenderer;
            loadRet = true;
        } else {
            videoTextureRenderer.release();
        }

        return loadRet;
    }

    /**
     * Defers the reload through the inherited runOnDraw instead of running it on the calling
     * thread.
     */
    public void queueReloadVideo(String videoPath, boolean loopMode) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                reloadVideo(videoPath, loopMode);
            }
        });
    }
}
