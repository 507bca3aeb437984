/*
 * Wraps an externally supplied AudioPlayerHelper in a frame that has a player container, a cover
 * image, a blurred-size background cover, a play button and a loading spinner. setPlayer attaches
 * the player and turns its numeric progress events into spinner, cover and callback changes.
 * Paths, effects and stickers are stored here and pushed to the player when set and again on every
 * startPlayback. The firstFrameRendered flag decides whether a click or retry can simply resume or
 * must restart the stream. release detaches and drops the player, so setPlayer must be called
 * again before any further playback.
 */
package com.dalveren.sz.sysalia.widget.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.sysalia.widget.loading.SSZMediaCircleProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import async.AsyncExecutor;

import cache.CacheChecker;

import audio.AudioPlayerHelper;

import app.capture.CallbackTarget;
import app.capture.TargetedCallback;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;

import util.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SSZExoPlayerWrapperView extends FrameLayout {

    /**
     * May be null at any time; each use here is null-checked. setPlayer sets it and release clears
     * it.
     */
    public AudioPlayerHelper player;

    public FrameLayout playerContainer;
    public ImageView coverView;
    public ImageView backgroundCover;
    public ImageView playButton;
    public SSZMediaCircleProgressBar loadingBar;

    public VideoPlayCallback videoPlayCallback;

    public String videoPath;
    public String effectPath;
    public String imageStickerPath;
    public SSZTrimmerEntity trimmerEntity;

    public boolean loadingEnabled = true;
    public boolean startPlayWithCache;
    public List<StickerCompressEntity> stickerCompressEntities = new ArrayList<>();
    /**
     * Only onFirstFrameRendered sets it true, and startPlayback and release reset it.
     * togglePlayPause, pause and retryPlayback all branch on it.
     */
    public boolean firstFrameRendered = false;

    /**
     * Swallows exactly one click, which lets a caller consume a tap that began as another gesture.
     */
    public boolean suppressNextClick = false;

    public interface VideoPlayCallback {
        boolean isClickBlocked();
        void onPlayProgress(CallbackTarget target, int i, Bundle b);
        void onPlayEnd(CallbackTarget target, int i, Bundle b);
        void onPlayError();
        void onPauseStateChanged(boolean b);
    }

    public SSZExoPlayerWrapperView(Context context) {
        this(context, null);
    }

    public SSZExoPlayerWrapperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZExoPlayerWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(getContext())
                .inflate(LayoutRes.media_sdk_template_video_play, this, true);
        playerContainer = view.findViewById(IdRes.fl_player_container);
        coverView = view.findViewById(IdRes.iv_cover);
        backgroundCover = view.findViewById(IdRes.iv_bg_cover);
        playButton = view.findViewById(IdRes.iv_play);
        loadingBar = view.findViewById(IdRes.loading);
        setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View v) {
        // a suppressed click only clears the flag
        if (suppressNextClick || player == null) {
            suppressNextClick = false;
            return;
        }
        // while paused, the callback may block the click and only a visible play button resumes
        boolean shouldToggle = player.isPlaying()
                || videoPlayCallback == null
                || (!videoPlayCallback.isClickBlocked() && playButton.getVisibility() == View.VISIBLE);
        if (shouldToggle) {
            togglePlayPause();
        }
    }

    public void setSuppressNextClick(boolean suppress) {
        this.suppressNextClick = suppress;
    }

    /**
     * The choice rests on player.isPlaying(), so with a null player it takes the resume branch. If
     * no frame has rendered yet, that branch calls startPlayback, which can still show the
     * spinner.
     */
    public final void togglePlayPause() {
        if (player != null && player.isPlaying()) {
            pause();
            playButton.setVisibility(View.VISIBLE);
            if (videoPlayCallback != null) {
                videoPlayCallback.onPauseStateChanged(true);
            }
        } else {
            // Before the first frame, pause() has already stopped the stream, so resuming would
            // have nothing to play and a full restart is needed.
            if (firstFrameRendered) {
                if (player != null) {
                    player.resume();
                }
                playButton.setVisibility(View.GONE);
            } else {
                startPlayback();
            }
            if (videoPlayCallback != null) {
                videoPlayCallback.onPauseStateChanged(false);
            }
        }
    }

    public void setPlayer(AudioPlayerHelper p) {
        // Passing the same instance again returns early, so the container is not reattached and
        // the listener not replaced.
        if (this.player == p) {
            return;
        }
        this.player = p;
        if (this.player != null) {
            this.player.attachToContainer(playerContainer);
            this.player.setPlayerListener(new TargetedCallback() {
                // dispatches the player's numeric event codes
                @Override
                public void onProgress(CallbackTarget target, int type, Bundle b) {
                    // 3902 marks the first frame; 2004 hides the spinner and 2007 shows it again.
                    // 2007 is ignored until the first frame, when startPlayback alone controls the
                    // spinner; -2301 is treated as an error, and 2006 and 2005 are forwarded as
                    // end and progress.
                    if (type == 3902) {
                        onFirstFrameRendered();
                    } else if (type == 2004) {
                        hideLoading();
                    } else if (type == 2007 && firstFrameRendered) {
                        showLoading();
                    } else if (type == -2301) {
                        onPlayerError();
                    } else if (type == 2006) {
                        if (videoPlayCallback != null) {
                            videoPlayCallback.onPlayEnd(target, type, b);
                        }
                    } else if (type == 2005) {
                        if (videoPlayCallback != null) {
                            videoPlayCallback.onPlayProgress(target, type, b);
                        }
                    }
                }

                @Override
                public void onFinished(CallbackTarget h, Bundle b) {
                }
            });
        }
    }

    /**
     * Shows the cover again and hides both the spinner and the play button before notifying the
     * callback, so the caller decides what to show next.
     */
    public void onPlayerError() {
        hideLoading();
        playButton.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        if (videoPlayCallback != null) {
            videoPlayCallback.onPlayError();
        }
    }

    /**
     * Ignores a late event that arrives after release has cleared the player.
     */
    public void onFirstFrameRendered() {
        if (player == null) {
            return;
        }
        coverView.setVisibility(View.GONE);
        firstFrameRendered = true;
    }

    /**
     * Loads into the background cover, not the foreground cover. onlyScaleDown keeps smaller
     * images at their own size, and the shared tag groups these requests with the thumbnail loads.
     */
    public final void loadCover(String coverUrl, int width, int height) {
        RequestCreator resize = SSZMediaPicasso.with(coverView.getContext()).load(coverUrl).resize(width,
                height);
        int default_photo = DrawableIds.shape_default_photo;
        resize.placeholder(default_photo)
                .config(Bitmap.Config.RGB_565)
                .onlyScaleDown()
                .error(default_photo)
                .priority(Picasso.Priority.HIGH)
                .tag("media_sdk_photo_tag")
                .into(backgroundCover, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * When loading is disabled, both hide and show do nothing, so a spinner already visible stays
     * visible.
     */
    public final void hideLoading() {
        if (!loadingEnabled) {
            return;
        }

        loadingBar.stopAnimation();
        loadingBar.setVisibility(View.GONE);
    }

    public final void showLoading() {
        if (!loadingEnabled) {
            return;
        }

        loadingBar.setVisibility(VISIBLE);
        loadingBar.startAnimation();
        playButton.setVisibility(View.GONE);
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
        this.trimmerEntity = trimmerEntity;
    }

    /**
     * With a trimmed start time above 0, the effect is anchored at that time, truncated to int.
     * Unlike startPlayback, this check does not require trim parameters.
     */
    public void setEffectPath(String effectPath) {
        this.effectPath = effectPath;
        if (player != null) {
            if (trimmerEntity != null && trimmerEntity.getStartTime() > 0) {
                player.setEffectPathAt((int) trimmerEntity.getStartTime(), effectPath, true);
            } else {
                player.setEffectPath(effectPath, true);
            }
        }
    }

    public void setImageStickerPath(String imageStickerPath) {
        this.imageStickerPath = imageStickerPath;
        if (player != null) {
            player.setImageStickerPath(imageStickerPath);
        }
    }

    public void setStickerCompressEntityList(List<StickerCompressEntity> stickerCompressEntityList) {
        this.stickerCompressEntities = stickerCompressEntityList;
        if (player != null) {
            player.setStickerCompressEntityList(stickerCompressEntityList);
        }
    }

    public void setVideoPath(String path) {
        setVideoSource(path, false);
    }

    /**
     * An empty path is ignored and the previous videoPath is kept. Only local videos get a
     * first-frame cover, extracted from the file path.
     */
    public void setVideoSource(String path, boolean isLocalVideo) {
        if (StringUtils.isNullOrEmptyText(path)) {
            return;
        }

        videoPath = path;
        if (isLocalVideo) {
            loadFirstFrameThumbnail();
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * The old stream is stopped first. Effects and stickers are reapplied after startPlay, which
     * places them on the new stream. Trimmed clips with a positive start time get the anchored
     * effect and play once, while everything else loops.
     */
    public void startPlayback() {
        firstFrameRendered = false;
        if (player != null) {
            player.stopPlay(true);
            if (startPlayWithCache) {
                player.startPlay(videoPath, 5);
            } else {
                player.startPlay(videoPath, 2);
            }

            if (trimmerEntity != null && (trimmerEntity.getTrimVideoParams() != null) && trimmerEntity.getStartTime() > 0) {
                player.setEffectPathAt((int) trimmerEntity.getStartTime(), effectPath, true);
                player.setLoopEnabled(false);
            } else {
                player.setEffectPath(effectPath, true);
                player.setLoopEnabled(true);
            }
            player.setImageStickerPath(imageStickerPath);
            player.setStickerCompressEntityList(stickerCompressEntities);
        }
        // This check runs even with a null player, so the spinner can appear with nothing to hide
        // it until a new event arrives.
        if (!CacheChecker.isCached(getContext(), videoPath, 100 * 1024L)) {
            showLoading();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
        // A pause before the first frame stops the stream entirely, so the next toggle starts
        // playback from scratch.
        if (!firstFrameRendered) {
            if (player != null) {
                player.stopPlay(true);
            }
            hideLoading();
        }
    }

    public void resume() {
        if (player != null) {
            player.stop();
        }
        release();
    }

    /**
     * Unlike togglePlayPause, does nothing without a player and never notifies the callback.
     */
    public void retryPlayback() {
        if (player != null) {
            if (firstFrameRendered) {
                player.resume();
                playButton.setVisibility(View.GONE);
            } else {
                startPlayback();
            }
        }
    }

    /**
     * The listener is removed before the stop, so no event from this player reaches the view
     * afterwards. Because player becomes null, a later setPlayer with the same instance attaches
     * it again.
     */
    public void release() {
        firstFrameRendered = false;
        hideLoading();
        coverView.setVisibility(VISIBLE);
        playButton.setVisibility(View.GONE);
        if (player != null) {
            player.setPlayerListener(null);
            player.stopPlay(true);
        }
        player = null;
    }

    public void loadThumbnail(String thumbnailUrl) {
        // The size is 60% of the screen width at a 9:16 portrait ratio; for example, a
        // 1080-pixel-wide screen gives 648 × 1152.
        int width = (int) (ScreenUtils.getScreenWidth(coverView.getContext()) * 0.6);
        int height = width * 16 / 9;
        RequestCreator resize = SSZMediaPicasso.with(coverView.getContext()).load(thumbnailUrl).resize(width, height);
        int default_photo = DrawableIds.shape_default_photo;
        resize.placeholder(default_photo)
                .config(Bitmap.Config.RGB_565)
                .onlyScaleDown()
                .error(default_photo)
                .priority(Picasso.Priority.HIGH)
                .tag("media_sdk_photo_tag")
                .into(coverView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // A successful thumbnail load triggers a second load of the same URL at
                        // the same size into the background cover.
                        loadCover(thumbnailUrl, width, height);
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    // extracts a frame off the main thread and shows it as the cover
    public final void loadFirstFrameThumbnail() {
        AsyncExecutor.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The one-element array carries the bitmap from the background call into the UI
                // runnable.
                final Bitmap frame[] = new Bitmap[1];
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                frame[0] = media.getFrameAtTime();
                media.release();
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If no frame could be extracted, the cover keeps whatever it showed
                        // before.
                        if (frame[0] != null) {
                            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            coverView.setImageBitmap(frame[0]);
                        }
                    }
                });
                return null;
            }
        });
    }

   
    /**
     * Read only by the next startPlayback, which picks the mode passed to startPlay.
     */
    public void setStartPlayWithCache(boolean startPlayWithCache) {
        this.startPlayWithCache = startPlayWithCache;
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        // A disabled view receives touches but does not fire its click listener, so this also
        // turns off click-to-toggle.
        this.setEnabled(touchEnabled);
    }

    public void setVideoPlayCallback(VideoPlayCallback videoPlayCallback) {
        this.videoPlayCallback = videoPlayCallback;
    }
}
