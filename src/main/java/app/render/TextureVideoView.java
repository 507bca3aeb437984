/*
 * Shows video in a TextureView and fits it to the view by setting a transform matrix rather than
 * resizing the view. Size, mode and rotation setters store state and request layout; onLayout then
 * calls updateTransform, which combines the stream rotation, aspect scaling for render mode 0 or
 * 1, and an optional 270 render rotation. WeakSurfaceListener stays installed as the surface
 * listener and forwards callbacks to whatever listener the player installs. Each time a surface
 * becomes available, it re-runs setPlayer.
 */
package app.render;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import player.Player;

import java.lang.ref.WeakReference;
import java.util.List;

public class TextureVideoView extends TextureView implements VideoRenderView {
    public int videoWidth;
    public int videoHeight;
    public int rotation;
    public int renderMode;
    public int renderRotation;
    /**
     * Not read or written by the methods here.
     */
    public boolean surfaceReady = false;

    public Matrix transform = new Matrix();

    /**
     * The view's own forwarding listener, installed at construction and reinstalled by setPlayer.
     */
    public WeakSurfaceListener listener;

    public Player.PlayerListener player;
    public TextureVideoView(Context context) {
        super(context);

        initListener(context);

    }

    @Override
    public void setPlayer(Player.PlayerListener player) {
        if (player != null) {
            setSurfaceTextureListener(null);
            player.attachTextureView(this);
            SurfaceTextureListener l = getSurfaceTextureListener();
            if (l != null && l != listener) {
                listener.setDelegate(l);
                setSurfaceTextureListener(listener);
            }
        }
        this.player = player;
    }

    @Override
    public void setSurfaceVisible(boolean hide) {
        if (hide) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight, int videoRotation) {
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoRotation == 90 || videoRotation == 270) {
                this.videoWidth = videoHeight;
                this.videoHeight = videoWidth;
            } else {
                this.videoWidth = videoWidth;
                this.videoHeight = videoHeight;
            }

            this.rotation = videoRotation;
            requestLayout();
        }
    }


    @Override
    public void setRenderMode(int mode) {
        this.renderMode = mode;
        requestLayout();
    }

    @Override
    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
        requestLayout();
    }

    @Override
    public void setStickerRenders(List renders) {
        PlayerViewUtils.setStickers(this, renders);
    }

    @Override
    public void setSourceUrl(String url, boolean randomStart) {
        PlayerViewUtils.setSourceUrl(this, url, randomStart);
    }

    @Override
    public void release() {
        PlayerViewUtils.prepare(this);
    }




    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();



    }

    /**
     * TextureView stretches content to the full view, so scales here are relative to the view
     * size. Example for mode 0 on a 1080x1920 view with 1920x1080 video: videoRatio 0.5625, h
     * starts at 607, height is larger, so w becomes 3413 and h 1920, giving scaleX 3.16 and scaleY
     * 1.
     */
    public final void updateTransform(int width, int height) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        transform.reset();
        if (rotation != 0) {
            // A 90/270 stream rotation also needs the non-uniform scale below to undo the stretch
            // from swapping axes, for example 1920/1080 by 1080/1920 on a 1920x1080 view.
            transform.postRotate(rotation, width / 2, height / 2);
            if (rotation == 90 || rotation == 270) {
                transform.postScale((float) width / height, (float) height / width, width / 2, height / 2);
            }
        }


        double videoRatio = (double) videoHeight / videoWidth;
        // Mode 0 enlarges the video until both view dimensions are covered, cropping the overflow.
        if (renderMode == 0) {
            int w = width;
            int h = (int) (w * videoRatio);

            // with a 270 degree render rotation the view's width and height trade places
            if (height > h) {
                if (renderRotation == 270) {
                    w = (int) (width / videoRatio);
                    h = width;
                } else {
                    w = (int) (height / videoRatio);
                    h = height;
                }
            } else if (renderRotation == 270) {
                h = (int) (height * videoRatio);
                w = height;
            }

            float scaleX = (float) w / width;
            float scaleY = (float) h / height;
            int pivotX = width / 2;
            int pivotY = height / 2;

            transform.postScale(scaleX, scaleY, pivotX, pivotY);

            if (renderRotation == 270) {
                // 360 - 270 turns the scaled picture a further 90 degrees about the view centre.
                transform.postRotate(360 - renderRotation, pivotX, pivotY);
            }

            setTransform(transform);

        } else if (renderMode == 1) {
            int w = width;
            int h = (int) (w * videoRatio);

            if (height > h) {
                if (renderRotation == 270) {
                    h = (int) (height * videoRatio);
                    w = height;
                }
            } else if (renderRotation == 270) {
                w = (int) (width / videoRatio);
                h = width;
            } else {
                w = (int) (height / videoRatio);
                h = height;
            }

            float scaleX = (float) w / width;
            float scaleY = (float) h / height;
            int pivotX = width / 2;
            int pivotY = height / 2;

            transform.postScale(scaleX, scaleY, pivotX, pivotY);

            if (renderRotation == 270) {
                transform.postRotate(360 - renderRotation, pivotX, pivotY);
            }

            setTransform(transform);

        }

    }


    public final void initListener(Context context) {
        listener = new WeakSurfaceListener(this);
        setSurfaceTextureListener(listener);
    }

    /**
     * Runs from the surface-available callback so that the player attaches again to each new
     * surface.
     */
    public final void reattachPlayer() {
        if (player != null) {
            setPlayer(player);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TextureVideoView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TextureVideoView.class.getName());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        updateTransform(viewWidth, viewHeight);
    }



    public static final class WeakSurfaceListener implements SurfaceTextureListener {

        /**
         * Held weakly, so the delegate receives callbacks only while something else keeps it
         * strongly reachable.
         */
        public WeakReference<SurfaceTextureListener> delegateRef;
        /**
         * Weak so that the listener, which the TextureView holds, does not keep its owner view
         * alive.
         */
        public WeakReference<TextureVideoView> ownerRef;

        public WeakSurfaceListener(TextureVideoView view) {
            ownerRef = new WeakReference<>(view);
        }

        public void setDelegate(SurfaceTextureListener delegate) {
            delegateRef = new WeakReference<>(delegate);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (delegateRef != null) {
                SurfaceTextureListener listener = delegateRef.get();
                if (listener != null)
                    listener.onSurfaceTextureAvailable(surface, width, height);
            }

            if (ownerRef != null) {
                TextureVideoView video = ownerRef.get();
                if (video != null) {
                    video.reattachPlayer();
                }
            }

        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (delegateRef != null) {
                SurfaceTextureListener listener = delegateRef.get();
                if (listener != null)
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (delegateRef != null) {
                SurfaceTextureListener listener = delegateRef.get();
                if (listener != null)
                    listener.onSurfaceTextureDestroyed(surface);
            }
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback.
            return true;

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            if (delegateRef != null) {
                SurfaceTextureListener listener = delegateRef.get();
                if (listener != null)
                    listener.onSurfaceTextureUpdated(surface);
            }
        }
    }
}
