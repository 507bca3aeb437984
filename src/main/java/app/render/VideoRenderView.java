package app.render;

import android.view.View;

import app.render.gl.GlFilter;

import player.Player;

import java.util.List;

/**
 * Contract for a view that shows video from a player: callers give it a source, video size, render
 * mode, rotation and overlay filters, attach a player listener, and release it at the end.
 */
public interface VideoRenderView {

    public void setSourceUrl(String sourceUrl, boolean repeat);

    public void setSurfaceVisible(boolean visible);

    public void setVideoSize(int videoWidth, int videoHeight, int videoRotation);

    View getView();

    void release();

    void setPlayer(Player.PlayerListener listener);

    void setRenderMode(int renderMode);

    void setRenderRotation(int rotation);

    void setStickerRenders(List<GlFilter> filters);
}
