/*
 * Reduces each input frame to one average colour and draws that colour as a flat fill. Within its
 * time window it renders the input through BaseFilter into a tiny offscreen framebuffer, reads
 * those pixels back with glReadPixels, averages them in computeAverageColor, clears the
 * framebuffer to the result, then has offscreenFilter draw the framebuffer texture out. initialize
 * must run before any sampling, since it creates the framebuffer and the filter that reads it.
 * release frees both and resets sampling, so a later window starts with a fresh sample.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;

import app.render.gl.OffscreenFramebuffer;
import graphics.Color4;
import timeline.ParamInterpolator;
import timeline.TimeRange;
import params.AttributeParam;
import params.MatrixParam;
import params.ShaderParam;
import params.TextureParam;
import params.UniformParam;

import java.nio.ByteBuffer;

public class AverageColorFilter extends BaseFilter {
    /**
     * When true, only the first in-window frame after construction or release is sampled; later
     * frames keep redrawing the stored fill.
     */
    public final boolean sampleOnce;
    public final TimeRange timeWindow;
    public TextureFilter offscreenFilter;
    public OffscreenFramebuffer frameBuffer;
    public ByteBuffer pixelBuffer;
    /**
     * Set after the single sample in sampleOnce mode and cleared again by release.
     */
    public boolean hasSampled = false;

    /**
     * Size of the offscreen framebuffer and of the readback; the pixel buffer is sized from these
     * once in the constructor and never resized, so they must keep their values afterwards.
     */
    public int sampleWidth  = 4;
    public int sampleHeight = 4;

    /**
     * Reused for every sample; each component ends up in the range 0 to 1.
     */
    public Color4 averageColor = new Color4();

    public AverageColorFilter(long startTime, long endTime, boolean externalTexture, boolean sampleOnce) {
        this(startTime, endTime, externalTexture, sampleOnce, null, null);
    }

    public AverageColorFilter(long startTime,
                              long endTime,
                              boolean externalTexture,
                              boolean sampleOnce,
                              Bitmap bitmap,
                              ParamInterpolator<SSZMatrix4> matrixMLocationParamInterpolator) {
        super(null, getVertexShader(), getFragmentShader(externalTexture), false);

        // Start and end arrive in milliseconds and are stored in microseconds, so drawFrame
        // timestamps are compared in microseconds; 1500 ms becomes 1500000.
        timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime),
                TimeUnit.MILLISECONDS.toMicros(endTime));

        addParam(new UniformParam("u_cameraMatrix", false));

        ShaderParam<SSZMatrix4> SSZMatrix4ShaderParam = new MatrixParam("u_modelMatrix");
        SSZMatrix4ShaderParam.setInterpolator(matrixMLocationParamInterpolator);
        addParam(SSZMatrix4ShaderParam);
        addParam(new MatrixParam("u_stMatrix", externalTexture));
        addParam(new AttributeParam("a_texCoord", "a_position", externalTexture, 1));
        // External textures sample the SurfaceTexture; otherwise the bitmap is used when given,
        // else a texture param without one.
        if (externalTexture) {
            addParam(new TextureParam("u_texture", externalTexture));
        } else {
            if (bitmap != null) {
                addParam(new TextureParam("u_texture", bitmap));
            } else {
                addParam(new TextureParam("u_texture", false));
            }
        }

        this.sampleOnce = sampleOnce;

        // Four bytes per RGBA pixel: 4 x 4 x 4 = 64 bytes.
        pixelBuffer = ByteBuffer.allocateDirect(sampleWidth * sampleHeight * 4);
    }

    @Override
    public void drawFrame(SurfaceTexture surfaceTexture, long timeStamp) {
        if (timeWindow.contains(timeStamp)) {
            if (!ready) {
                initialize();
            }

            // Samples every frame unless sampleOnce is set and a sample has already been taken.
            if (sampleOnce ? !hasSampled : true) {
                // Binding the framebuffer first makes super.drawFrame render the input into the 4
                // x 4 target instead of the current output.
                frameBuffer.begin();

                super.drawFrame(surfaceTexture, timeStamp);

                // Resets the position to 0 so the readback fills the buffer from its start.
                pixelBuffer.clear();
                GLES20.glReadPixels(0, 0, sampleWidth, sampleHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                computeAverageColor();
                // Overwrites the rendered frame with the average colour, so the framebuffer
                // texture now holds a uniform fill.
                GLES20.glClearColor(averageColor.red, averageColor.green, averageColor.blue, averageColor.alpha);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                frameBuffer.end();

                if (sampleOnce) {
                    hasSampled = true;
                }
            }

            // Runs on every in-window frame, including those that skip sampling, so the stored
            // fill keeps being drawn.
            offscreenFilter.drawFrame(null, timeStamp);
        } else if (timeStamp > timeWindow.getEnd() && ready) {
            release();
        }
    }

    @Override
    public void drawTextures(int[] textureIds, int textureTarget, long timeStamp) {
        if (timeWindow.contains(timeStamp)) {
            if (!ready) {
                initialize();
            }

            super.drawTextures(textureIds, textureTarget, timeStamp);
        } else if (timeStamp > timeWindow.getEnd() && ready) {
            release();
        }
    }

    @Override
    public void release() {
        super.release();

        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }

        if (offscreenFilter != null) {
            offscreenFilter.release();
            offscreenFilter = null;
        }

        // A rebuilt framebuffer starts empty, so the next window must sample again.
        if (sampleOnce) {
            hasSampled = false;
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        // The null checks keep repeated initialize calls from recreating resources; the
        // framebuffer must exist before offscreenFilter, which is built on its texture id.
        if (frameBuffer == null) {
            frameBuffer = new OffscreenFramebuffer();
            frameBuffer.setSize(sampleWidth, sampleHeight);
            frameBuffer.createFramebuffer();
        }

        if (offscreenFilter == null) {
            offscreenFilter = new TextureFilter(frameBuffer.getTextureId(), false, false);
            offscreenFilter.configure(viewWidth, viewHeight, width, height);
        }
    }

    public final void computeAverageColor() {
        // Rewinds so get reads from the first byte whatever the buffer's position is.
        pixelBuffer.rewind();

        int size = sampleWidth * sampleHeight;
        byte[] dataArr = new byte[size * 4];
        pixelBuffer.get(dataArr);
        // int sums have plenty of room here: at most 16 x 255 = 4080 per channel.
        int r = 0, g = 0, b = 0, a = 0;
        for (int i = 0; i < size; i++) {
            r += (int) (dataArr[i * 4] & 0xff);
            g += (int) (dataArr[i * 4 + 1] & 0xff);
            b += (int) (dataArr[i * 4 + 2] & 0xff);
            a += (int) (dataArr[i * 4 + 3] & 0xff);
        }

        // Integer division drops the remainder before scaling to 0..1: a red sum of 3210 over 16
        // pixels gives 200, then 200 / 255f ≈ 0.784.
        averageColor.set(r / size / 255f, g / size / 255f, b / size / 255f, a / size / 255f);
    }

    /**
     * Positions go through the camera then the model matrix; texture coordinates go through
     * u_stMatrix.
     */
    private static String getVertexShader() {
        StringBuilder shader = new StringBuilder();
        shader.append("uniform mat4 u_cameraMatrix;\n")
                .append("uniform mat4 u_modelMatrix;\n")
                .append("uniform mat4 u_stMatrix;\n")
                .append("attribute vec4 a_position;\n")
                .append("attribute vec4 a_texCoord;\n")
                .append("varying vec2 v_texCoord;\n")
                .append("void main() {\n")
                .append("  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n")
                .append("  v_texCoord = (u_stMatrix * a_texCoord).xy;\n")
                .append("}\n");
        return shader.toString();
    }

    private static String getFragmentShader(boolean external) {
        StringBuilder shader = new StringBuilder();
        // SurfaceTexture frames need the samplerExternalOES type and its extension; other textures
        // use a plain sampler2D, and both copy the sampled colour unchanged.
        if (external) {
            shader.append("#extension GL_OES_EGL_image_external : require\n")
                    .append("precision mediump float;\n")
                    .append("varying vec2 v_texCoord;\n")
                    .append("uniform samplerExternalOES u_texture;\n")
                    .append("void main() {\n")
                    .append("  gl_FragColor = texture2D(u_texture, v_texCoord);\n")
                    .append("}\n");
        } else {
            shader.append("precision mediump float;\n")
                    .append("varying vec2 v_texCoord;\n")
                    .append("uniform sampler2D u_texture;\n")
                    .append("void main() {\n")
                    .append("  gl_FragColor = texture2D(u_texture, v_texCoord);\n")
                    .append("}\n");
        }
        return shader.toString();
    }
}
