/*
 * Shows decoded video through OpenGL ES 2.0 on a GLSurfaceView, with frames arriving through a
 * SurfaceTexture bound to a texture this view creates. The Surface wrapping that texture goes to
 * the player on the main thread. Each new frame triggers a render request, and onDrawFrame latches
 * the frame and passes it to VideoRenderer together with rotation, projection and layout matrices.
 * Size, render mode and rotation setters queue updateMatrices onto the GL thread, so the matrices
 * are only rebuilt there. An optional snapshot is read back after drawing and delivered to a
 * callback on the main thread.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import com.google.android.exoplayer2.Format;

import app.capture.BitmapCallback;
import frame.FrameListener;
import gles.GlUtil;
import player.Player;
import app.render2.VideoRenderer;

import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlVideoView extends GLSurfaceView implements GLSurfaceView.Renderer, VideoRenderView, FrameListener {

    /**
     * Stays -1 until initTexture runs on the GL thread.
     */
    public int textureId = -1;

    public SurfaceTexture surfaceTexture;
    public Surface surface;

    /**
     * Refilled from the SurfaceTexture on every drawn frame.
     */
    public float[] textureMatrix = new float[16];
    public float[] rotationMatrix = new float[16];
    public float[] projectionMatrix = new float[16];
    /**
     * Holds the render rotation and, in render mode 1, the aspect scale; the projection matrix
     * holds the render mode 0 scale.
     */
    public float[] layoutMatrix = new float[16];
    /**
     * Scratch matrix used only inside updateMatrices.
     */
    public float[] tempMatrix = new float[16];

    /**
     * Displayed size after the 90/270 swap in setVideoSize; it stays 0 until sizes are known and
     * is reset to 0 by releaseSurface.
     */
    public int videoWidth;
    public int videoHeight;
    public int rotation;

    public int surfaceWidth;
    public int surfaceHeight;

    public int renderMode;
    public int renderRotation;

    public BitmapCallback snapshotCallback;
    public boolean snapshotPending;

    public Player.PlayerListener player;

    public VideoRenderer renderer = new VideoRenderer();

    /**
     * Volatile because onVideoFrame writes it from the player's side while onDrawFrame reads it on
     * the GL thread.
     */
    public volatile long frameTimestamp;

    /**
     * Set by updateMatrices once the size is valid and cleared by releaseSurface; while false,
     * onDrawFrame only clears the screen.
     */
    public boolean frameReady = false;


    public GlVideoView(Context context) {
        this(context, null);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // This class overrides setRenderMode for the video render mode, so the GLSurfaceView mode
        // is set through super; frames are then drawn only when requestRender is called.
        super.setRenderMode(RENDERMODE_WHEN_DIRTY);
    }


    @Override
    public void setPlayer(Player.PlayerListener player) {
        this.player = player;
        player.attachView(this);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                initTexture();
            }
        });

    }

    @Override
    public void setSourceUrl(String url, boolean randomStart) {
        if (renderer != null) {
            renderer.queueReloadVideo(url, randomStart);
        }
    }


    @Override
    public void onVideoFrame(long timestamp, long offset, Format format, MediaFormat mediaFormat) {
        frameTimestamp = timestamp;
    }

    @Override
    public void setSurfaceVisible(boolean hide) {
        releaseSurface();
        if (hide)
            setVisibility(View.INVISIBLE);
        else
            setVisibility(View.VISIBLE);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight, int videoRotation) {
        if (videoRotation == 90 || videoRotation == 270) {
            this.videoWidth = videoHeight;
            this.videoHeight = videoWidth;
        } else {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }

        this.rotation = videoRotation;
        requestUpdate();
    }

    @Override
    public void setRenderMode(int renderMode) {
        if (renderMode == this.renderMode) {
            return;
        }

        this.renderMode = renderMode;
        requestUpdate();
    }

    @Override
    public void setRenderRotation(int renderRotation) {
        if (renderRotation == this.renderRotation) {
            return;
        }

        this.renderRotation = renderRotation;
        requestUpdate();
    }


    @Override
    public void setStickerRenders(List renders) {
        PlayerViewUtils.setStickers(this, renders);
    }

    @Override
    public void release() {
        PlayerViewUtils.prepare(this);
    }



    @Override
    public View getView() {
        return this;
    }

    /**
     * Every matrix rebuild goes through the GL thread, so updateMatrices never races with
     * onDrawFrame reading the same arrays.
     */
    public final void requestUpdate() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                updateMatrices();
            }
        });
    }

    /**
     * Runs on the GL thread. The frame listener calls requestRender, which is what drives drawing
     * in the when-dirty mode. The Surface is handed to the player on the main looper.
     */
    public final void initTexture() {
        textureId = GlUtil.generateTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surface = new Surface(surfaceTexture);

        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                requestRender();
            }
        });

        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (player != null)
                    player.onSurfaceAvailable(surface);

            }
        });

    }

    /**
     * Runs on the GL thread right after drawFrame, which was told whether a snapshot is pending,
     * so readPixels reads the frame that was just drawn.
     */
    public final void captureSnapshot() {
        if (!snapshotPending) {
            return;
        }

        if (snapshotCallback != null) {
            IntBuffer buffer = renderer.readPixels();
            // The bitmap uses the video size, so the buffer from readPixels must hold videoWidth *
            // videoHeight pixels.
            Bitmap bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            buffer.position(0);

            // GL rows are bottom-up, so flip vertically
            Matrix matrix = new Matrix();
            matrix.setScale(1, -1);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, videoWidth, videoHeight, matrix, false);

            final Bitmap flipped = bitmap;
            Handler handler = new Handler(Looper.getMainLooper());
            // The callback runs on the main thread and is then cleared, so each registered
            // callback gets at most one bitmap.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (snapshotCallback != null) {
                        snapshotCallback.onBitmap(flipped);
                    }

                    snapshotCallback = null;
                }
            });


        }

        // Cleared even when no callback is set, so a pending request without a callback is
        // dropped.
        snapshotPending = false;
    }


    public final void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
            videoWidth = 0;
            videoHeight = 0;
            frameReady = false;
        }
    }


    /**
     * Returns early until both video dimensions are positive. Otherwise it rebuilds all matrices
     * from scratch, so repeated calls do not compound. It runs from requestUpdate and from
     * onSurfaceChanged, both on the GL thread.
     */
    public final void updateMatrices() {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        renderer.setFrameSize(videoWidth, videoHeight);
        frameReady = true;

        float videoRatio = (float) videoWidth / videoHeight;
        android.opengl.Matrix.setIdentityM(projectionMatrix, 0);
        android.opengl.Matrix.setIdentityM(layoutMatrix, 0);
        android.opengl.Matrix.setIdentityM(rotationMatrix, 0);
        // Counter-rotates about the z axis by the stream's rotation in degrees.
        android.opengl.Matrix.rotateM(rotationMatrix, 0, -rotation, 0, 0, 1);

        float surfaceRatio = (float) surfaceWidth / surfaceHeight;

        // A 270 render rotation turns the picture a quarter turn, so the surface aspect is
        // inverted. Example: 1080x1920 gives 0.5625, which becomes about 1.78.
        if (renderRotation == 270) {
            android.opengl.Matrix.rotateM(layoutMatrix, 0, renderRotation, 0, 0, 1);
            surfaceRatio = 1 / surfaceRatio;
        }

        // Mode 0 scales the axis that would overflow. Example: 1920x1080 video (1.78) on a
        // 1080x1920 surface (0.5625) gives r of about 3.16, so x is scaled by 1/r and the video
        // fits inside with bars above and below.
        if (renderMode == 0) {

            if (videoRatio > surfaceRatio) {
                float r = videoRatio / surfaceRatio;
                android.opengl.Matrix.orthoM(projectionMatrix, 0, -r, r, -1, 1, -1, 1);
                android.opengl.Matrix.setIdentityM(tempMatrix, 0);
                // Wrapping the ortho between translations of -0.5 and +0.5 makes the scale act
                // about 0.5 on that axis instead of about the origin.
                android.opengl.Matrix.translateM(tempMatrix, 0, -0.5f, 0, 0);
                android.opengl.Matrix.multiplyMM(projectionMatrix, 0, projectionMatrix, 0, tempMatrix, 0);
                android.opengl.Matrix.setIdentityM(tempMatrix, 0);
                android.opengl.Matrix.translateM(tempMatrix, 0, 0.5f, 0, 0);
                android.opengl.Matrix.multiplyMM(projectionMatrix, 0, tempMatrix, 0, projectionMatrix, 0);
            } else {
                float r = surfaceRatio / videoRatio;
                android.opengl.Matrix.orthoM(projectionMatrix, 0, -1, 1, -r, r, -1, 1);
                android.opengl.Matrix.setIdentityM(tempMatrix, 0);
                android.opengl.Matrix.translateM(tempMatrix, 0, 0, -0.5f, 0);
                android.opengl.Matrix.multiplyMM(projectionMatrix, 0, projectionMatrix, 0, tempMatrix, 0);
                android.opengl.Matrix.setIdentityM(tempMatrix, 0);
                android.opengl.Matrix.translateM(tempMatrix, 0, 0, 0.5f, 0);
                android.opengl.Matrix.multiplyMM(projectionMatrix, 0, tempMatrix, 0, projectionMatrix, 0);
            }
        } else if (renderMode == 1) {
            android.opengl.Matrix.setIdentityM(tempMatrix, 0);
            if (videoRatio > surfaceRatio) {
                float r = videoRatio / surfaceRatio;
                android.opengl.Matrix.orthoM(tempMatrix, 0, -1, 1, -r, r, -1, 1);
            } else {
                float r = surfaceRatio / videoRatio;
                android.opengl.Matrix.orthoM(tempMatrix, 0, -r, r, -1, 1, -1, 1);
            }
            android.opengl.Matrix.multiplyMM(layoutMatrix, 0, layoutMatrix, 0, tempMatrix, 0);
        }
    }



    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Clears to opaque black, so areas the video does not cover show black.
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(0, 0, 0, 1.f);
        renderer.init(getContext().getApplicationContext());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        renderer.setViewSize(width, height);

        surfaceWidth = width;
        surfaceHeight = height;
        updateMatrices();
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        if (frameReady) {
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            // updateTexImage latches the newest frame and must come before getTransformMatrix,
            // whose matrix belongs to the latched frame.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(textureMatrix);

            renderer.setTextureMatrix(textureMatrix);
            renderer.setRotationMatrix(rotationMatrix);
            renderer.setProjectionMatrix(projectionMatrix);
            renderer.setLayoutMatrix(layoutMatrix);

            renderer.drawFrame(textureId, frameTimestamp, snapshotPending);

            captureSnapshot();
        } else {
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
    }
}
