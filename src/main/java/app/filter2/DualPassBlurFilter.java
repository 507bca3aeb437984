/*
 * Blurs its input cheaply by working at one eighth of its resolution. Each in-window frame renders
 * the input through BaseFilter into firstFrameBuffer, then blurPass blurs it horizontally into
 * secondFrameBuffer and vertically back into firstFrameBuffer, and outputFilter draws the result
 * out. initialize must run before a frame, since it sizes and creates both framebuffers and the
 * two helper filters. release frees all four and nulls them, so the next window rebuilds them.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;

import app.render.gl.OffscreenFramebuffer;
import timeline.TimeRange;
import params.AttributeParam;
import params.MatrixParam;
import params.TextureParam;
import params.UniformParam;

public class DualPassBlurFilter extends BaseFilter {
    public final TimeRange timeWindow;
    /**
     * One eighth of width and height, rounded down to even; both framebuffers use this size.
     */
    public int scaledWidth, scaledHeight;
    public TextureOutputFilter outputFilter;
    /**
     * Runs both blur passes; only its input texture and texel offset change between them.
     */
    public ImageEngine blurPass;
    public OffscreenFramebuffer firstFrameBuffer;
    public OffscreenFramebuffer secondFrameBuffer;

    public DualPassBlurFilter(long startTime,
                              long endTime,
                              boolean externalTexture) {

        super(null, getVertexShader(), getFragmentShader(externalTexture), false);

        timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime),
                TimeUnit.MILLISECONDS.toMicros(endTime));

        addParam(new UniformParam("u_cameraMatrix", false));
        addParam(new MatrixParam("u_modelMatrix"));
        addParam(new MatrixParam("u_stMatrix", externalTexture));
        addParam(new AttributeParam("a_texCoord", "a_position", externalTexture, 1));
        // Non-external input gets its u_texture param only through setOverlayBitmap.
        if (externalTexture) {
            addParam(new TextureParam("u_texture", externalTexture));
        }
    }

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

    @Override
    public void drawFrame(SurfaceTexture surfaceTexture, long timeStamp) {
        if (timeWindow.contains(timeStamp)) {
            if (!ready) {
                initialize();
            }

            // Rendering into the small framebuffer is what downsamples the input before it is
            // blurred.
            firstFrameBuffer.begin();
            super.drawFrame(surfaceTexture, timeStamp);
            firstFrameBuffer.end();

            drawBlurPasses(timeStamp);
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

            firstFrameBuffer.begin();
            super.drawTextures(textureIds, textureTarget, timeStamp);
            firstFrameBuffer.end();

            drawBlurPasses(timeStamp);
        } else if (timeStamp > timeWindow.getEnd() && ready) {
            release();
        }
    }

    /** Blurs firstFrameBuffer horizontally into second, vertically back into first, then draws it out. */
    private void drawBlurPasses(long timeStamp) {
        // horizontal pass
        secondFrameBuffer.begin();
        // Two framebuffers are needed because a pass cannot sample the texture it is rendering
        // into, so the passes alternate between them.
        blurPass.setInputTexture(firstFrameBuffer.getTextureId());
        // One texel of the scaled buffer: for scaledWidth 134 the step is 1/134 ≈ 0.0075 in u, and
        // 0 in v keeps this pass horizontal.
        blurPass.setTexelOffset(1f / scaledWidth, 0f);
        blurPass.drawFrame(null, timeStamp);
        secondFrameBuffer.end();

        // vertical pass
        firstFrameBuffer.begin();
        blurPass.setInputTexture(secondFrameBuffer.getTextureId());
        // The step now runs along v only, so the two passes together cover both axes.
        blurPass.setTexelOffset(0f, 1f / scaledHeight);
        blurPass.drawFrame(null, timeStamp);
        firstFrameBuffer.end();

        // After the vertical pass the final result lives in firstFrameBuffer.
        outputFilter.setInputTexture(firstFrameBuffer.getTextureId());
        outputFilter.drawFrame(null, timeStamp);
    }

    @Override
    public void release() {
        super.release();

        if (firstFrameBuffer != null) {
            firstFrameBuffer.release();
            firstFrameBuffer = null;
        }

        if (secondFrameBuffer != null) {
            secondFrameBuffer.release();
            secondFrameBuffer = null;
        }

        if (outputFilter != null) {
            outputFilter.release();
            outputFilter = null;
        }

        if (blurPass != null) {
            blurPass.release();
            blurPass = null;
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        // Width 1080 gives 135, made even to 134; height 1920 gives 240. Inputs under 16 pixels
        // give 0, and drawBlurPasses then divides 1f by 0, which yields an infinite float offset.
        scaledWidth = makeEven(width / 8);
        scaledHeight = makeEven(height / 8);

        // Existing buffers are kept, so a new scaled size only takes effect after release has
        // nulled them.
        if (firstFrameBuffer == null) {
            firstFrameBuffer = new OffscreenFramebuffer();
            firstFrameBuffer.setSize(scaledWidth, scaledHeight);
            firstFrameBuffer.createFramebuffer();
        }

        if (secondFrameBuffer == null) {
            secondFrameBuffer = new OffscreenFramebuffer();
            secondFrameBuffer.setSize(scaledWidth, scaledHeight);
            secondFrameBuffer.createFramebuffer();
        }

        if (blurPass == null) {
            blurPass = new ImageEngine();
            blurPass.configure(viewWidth, viewHeight, width, height);
        }


        if (outputFilter == null) {
            // Reads firstFrameBuffer's texture id, so this step must stay after the framebuffers
            // are created.
            outputFilter = new TextureOutputFilter(firstFrameBuffer.getTextureId());
            outputFilter.configure(viewWidth, viewHeight, width, height);
        }
    }

    /**
     * Supplies the texture for non-external input: the overlay bitmap when given, otherwise a
     * param without one.
     */
    public void setOverlayBitmap(Bitmap overlay) {
        if (overlay != null) {
            addParam(new TextureParam("u_texture", overlay));
        } else {
            addParam(new TextureParam("u_texture", false));
        }
    }

    /**
     * Clears the low bit by subtracting the remainder: 135 becomes 134, 240 stays 240, and a
     * negative odd value moves toward zero, -3 becoming -2.
     */
    public final int makeEven(int value) {
        return value - value % 2;
    }
}
