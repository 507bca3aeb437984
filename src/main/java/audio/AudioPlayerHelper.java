package audio;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalveren.sz.sysalia.ui.view.edit.sticker.StickerCompressEntity;

import java.util.List;

import app.capture.CallbackTarget;
import app.capture.TargetedCallback;

/**
 * A shared preview player of the media editor, kept in PlayerPool under a screen's id and handed
 * to the player views. It plays a video into a TextureView placed in the view's container and
 * reports its events to the listener with the player's codes: 2007 loading, 2004 playing, 3902
 * first frame rendered, -2301 error. The effect and sticker paths are kept for the render engine
 * of the edit screens; this player shows the plain video.
 */
public class AudioPlayerHelper implements CallbackTarget {

    public static final int EVT_LOADING = 2007;
    public static final int EVT_PLAYING = 2004;
    public static final int EVT_FIRST_FRAME = 3902;
    public static final int EVT_ERROR = -2301;

    public final Context context;
    /**
     * Kind of source given by the pool (2 primary, 3 secondary); startPlay passes its own.
     */
    public int playType;
    /**
     * The primary player keeps the audio focus; a secondary one starts muted.
     */
    public final boolean primary;

    public MediaPlayer mediaPlayer;
    public TextureView textureView;
    public Surface surface;
    public TargetedCallback listener;

    public String path;
    public boolean looping = true;
    public boolean muted;
    public float volume = 1f;
    public boolean prepared;
    public int pendingSeekMs = -1;

    public String effectPath;
    public int effectStartMs;
    public boolean effectEnabled;
    public String imageStickerPath;
    public List<StickerCompressEntity> stickerCompressEntityList;

    public AudioPlayerHelper(Context context, int playType, boolean primary) {
        this.context = context;
        this.playType = playType;
        this.primary = primary;
        this.muted = !primary;
    }

    /**
     * Puts the player's video view into container, replacing any view it held before.
     */
    public void attachToContainer(FrameLayout container) {
        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    surface = new Surface(texture);
                    if (mediaPlayer != null) {
                        mediaPlayer.setSurface(surface);
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setSurface(null);
                    }
                    if (surface != null) {
                        surface.release();
                        surface = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
        }
        if (textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        container.removeAllViews();
        container.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerListener(TargetedCallback listener) {
        this.listener = listener;
    }

    public void notifyEvent(int event) {
        if (listener != null) {
            listener.onProgress(this, event, new Bundle());
        }
    }

    /**
     * Starts path from the beginning; playType is the kind of source (2 network, 5 cached).
     */
    public void startPlay(String path, int playType) {
        stopPlay(true);
        this.path = path;
        this.playType = playType;
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        applyVolume();
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (pendingSeekMs >= 0) {
                    mp.seekTo(pendingSeekMs);
                    pendingSeekMs = -1;
                }
                mp.start();
                notifyEvent(EVT_PLAYING);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    notifyEvent(EVT_FIRST_FRAME);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    notifyEvent(EVT_LOADING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    notifyEvent(EVT_PLAYING);
                }
                return false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyEvent(EVT_ERROR);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            notifyEvent(EVT_LOADING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            notifyEvent(EVT_ERROR);
        }
    }

    /**
     * Stops and drops the current video; clearLastFrame also empties the video view.
     */
    public void stopPlay(boolean clearLastFrame) {
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            try {
                old.stop();
            } catch (IllegalStateException ignored) {
                // never prepared
            }
            old.release();
        }
        if (clearLastFrame && textureView != null) {
            textureView.setVisibility(android.view.View.INVISIBLE);
            textureView.setVisibility(android.view.View.VISIBLE);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            notifyEvent(EVT_PLAYING);
        }
    }

    /**
     * Stops playback but keeps the video so that resume does not restart it from the source.
     */
    public void stop() {
        pause();
    }

    /**
     * Seeks to ms; before the video is prepared the seek is applied when it is.
     */
    public void seekTo(int ms) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(ms);
        } else {
            pendingSeekMs = ms;
        }
    }

    public void setLoopEnabled(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public void applyVolume() {
        if (mediaPlayer != null) {
            float v = muted ? 0f : volume;
            mediaPlayer.setVolume(v, v);
        }
    }

    public void setEffectPath(String effectPath, boolean enabled) {
        setEffectPathAt(0, effectPath, enabled);
    }

    /**
     * Sets the magic effect file shown from startMs of the video.
     */
    public void setEffectPathAt(int startMs, String effectPath, boolean enabled) {
        this.effectStartMs = startMs;
        this.effectPath = effectPath;
        this.effectEnabled = enabled;
    }

    public void setImageStickerPath(String imageStickerPath) {
        this.imageStickerPath = imageStickerPath;
    }

    public void setStickerCompressEntityList(List<StickerCompressEntity> stickerCompressEntityList) {
        this.stickerCompressEntityList = stickerCompressEntityList;
    }

    public void release() {
        listener = null;
        stopPlay(true);
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
