/*
 * Wraps a PlayerEngine built from a Context and mostly hands playback calls straight to it.
 * Callers attach a SSZMediaVideoPlayerView and an optional listener, then open media, where
 * openMediaSource chooses the engine's media type from the URL form. Engine events reach a
 * TargetedCallback through an adapter that adds this wrapper as the source.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;

import app.capture.ActionCallback;
import app.capture.CallbackTarget;
import app.capture.CaptureSettings;
import app.capture.TargetedCallback;
import player.PlayerEngine;

public class PlayerWrapper implements CallbackTarget {
    static {
        FfmpegLibrary.isAvailable();
    }

    public PlayerEngine player;

    public PlayerWrapper(Context context) {
        player = new PlayerEngine(context);
    }

    public final boolean isHlsUrl(String url) {
        return URLUtil.isNetworkUrl(url) && (url.endsWith(".m3u") || url.endsWith(".m3u8"));
    }

    public void setPlayerView(View playerView) {
        // A null view fails the instanceof test too, so it throws instead of clearing the view.
        if (!(playerView instanceof SSZMediaVideoPlayerView)) {
            throw new IllegalArgumentException("Unsupported player view: " + playerView);
        }
        player.setPlayerView((SSZMediaVideoPlayerView) playerView);
    }

    public void setListener(TargetedCallback callback) {
        // Null detaches the engine listener; otherwise each event and each completion is relayed
        // with this wrapper as the first argument.
        if (callback == null) {
            player.setListener(null);
        } else {
            player.setListener(new ActionCallback() {
                @Override
                public void onEvent(int arg0, Bundle arg1) {
                    callback.onProgress(PlayerWrapper.this, arg0, arg1);
                }

                @Override
                public void onComplete(Bundle arg0) {
                    callback.onFinished(PlayerWrapper.this, arg0);
                }
            });
        }
    }

    public int openMediaSource(String uri) {
        // HLS URLs open with engine type 3 and all others with type 2; openMedia below lets a
        // caller give the type directly.
        if (isHlsUrl(uri)) {
            return player.openMedia(uri, 3);
        }
        return player.openMedia(uri, 2);
    }

    public float getSpeed() {
        return player.getSpeed();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stop() {
        player.stop();
    }

    public void play() {
        player.play();
    }

    public void seekTo(long position) {
        // The engine's second seek flag is always passed as false here.
        player.seekTo(position, false);
    }

    public void setMediaOptions(CaptureSettings settings) {
        player.setMediaOptions(settings);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    public void setResizeMode(int resizeMode) {
        player.setResizeMode(resizeMode);
    }

    public int openMedia(String uri, int type) {
        return player.openMedia(uri, type);
    }

    public int setLowLatency(boolean enable) {
        return player.setLowLatency(enable);
    }
}
