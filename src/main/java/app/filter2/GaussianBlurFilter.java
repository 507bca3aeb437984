/*
 * Applies a one-direction 9-tap Gaussian blur during a time window. The vertex shader spaces nine
 * sample coordinates evenly along the vector (texelWidthOffset, texelHeightOffset), from -4 to +4
 * steps around the centre, and the fragment shader sums their RGB with fixed weights while keeping
 * the centre pixel's alpha. A zero height offset blurs only horizontally and a zero width offset
 * only vertically. As in the other filters, GL resources are created on the first in-window frame
 * and released after the window.
 */
package app.filter2;

import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;

import timeline.ParamInterpolator;
import timeline.TimeRange;
import params.AttributeParam;
import params.FloatParam;
import params.MatrixParam;
import params.TextureParam;
import params.UniformParam;

public class GaussianBlurFilter extends BaseFilter {
    /**
     * Bounds in microseconds, converted from the millisecond arguments.
     */
    public final TimeRange timeWindow;

    public GaussianBlurFilter(long startTime, long endTime, boolean externalTexture,
                              float texelWidthOffset, float texelHeightOffset, int textureTarget,
                              ParamInterpolator<Float> texelWidthOffsetInterpolator,
                              ParamInterpolator<Float> texelHeightOffsetInterpolator) {
        // Convenience form with flippedStMatrix false, so the st-matrix flag follows
        // externalTexture alone.
        this(startTime, endTime, externalTexture,
                texelWidthOffset, texelHeightOffset,
                textureTarget,
                texelWidthOffsetInterpolator,
                texelHeightOffsetInterpolator,
                false);
    }

    public GaussianBlurFilter(long startTime, long endTime, boolean externalTexture,
                              float texelWidthOffset, float texelHeightOffset, int textureTarget,
                              ParamInterpolator<Float> texelWidthOffsetInterpolator,
                              ParamInterpolator<Float> texelHeightOffsetInterpolator,
                              boolean flippedStMatrix) {
        super(null, getVertexShader(), getFragmentShader(externalTexture), false);

        timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime),
                TimeUnit.MILLISECONDS.toMicros(endTime));

        addParam(new UniformParam("u_cameraMatrix", false));
        addParam(new MatrixParam("u_modelMatrix"));

        // The flag given to u_stMatrix is set for external textures, or when the caller asks for
        // it through flippedStMatrix.
        boolean finalMatrix = externalTexture || flippedStMatrix;
        addParam(new MatrixParam("u_stMatrix", finalMatrix));

        // textureTarget is passed to the attribute param along with the external flag.
        addParam(new AttributeParam("a_texCoord", "a_position", externalTexture, textureTarget, 16));
        addParam(new TextureParam("u_texture", externalTexture));
        // Each offset has its own interpolator, so the two directions are driven independently.
        addParam(new FloatParam("u_texelWidthOffset", texelWidthOffset, texelWidthOffsetInterpolator));
        addParam(new FloatParam("u_texelHeightOffset", texelHeightOffset, texelHeightOffsetInterpolator));
    }

    /**
     * Coordinates are produced per vertex and interpolated, so the fragment shader does no offset
     * arithmetic. multiplier = i - 4 runs from -4 to 4: with texelWidthOffset 1/1080 and height 0,
     * tap 0 sits 4/1080 left of centre, tap 4 on it and tap 8 4/1080 to the right.
     */
    private static String getVertexShader() {
        StringBuilder shader = new StringBuilder();
        shader.append("uniform mat4 u_cameraMatrix;\n")
                .append("uniform mat4 u_modelMatrix;\n")
                .append("uniform mat4 u_stMatrix;\n")
                .append("attribute vec4 a_position;\n")
                .append("attribute vec4 a_texCoord;\n")
                .append("const int GAUSSIAN_SAMPLES = 9;\n")
                .append("uniform float u_texelWidthOffset;\n")
                .append("uniform float u_texelHeightOffset;\n")
                .append("varying vec2 v_texCoord;\n")
                .append("varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n")
                .append("void main()\n")
                .append("{\n")
                .append("gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n")
                .append("v_texCoord = (u_stMatrix * a_texCoord).xy;\n")
                .append("int multiplier = 0;\n")
                .append("vec2 blurStep;\n")
                .append("     vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n")
                .append("for (int i = 0; i < GAUSSIAN_SAMPLES; i++)\n")
                .append("     {\n")
                .append("    multiplier = (i - ((GAUSSIAN_SAMPLES - 1) / 2));\n")
                .append("         blurStep = float(multiplier) * singleStepOffset;\n")
                .append("    blurCoordinates[i] = v_texCoord + blurStep;\n")
                .append("}\n")
                .append("}");
        return shader.toString();
    }

    /**
     * The weights 0.05, 0.09, 0.12, 0.15 and 0.18 rise to the centre and mirror back, summing to
     * exactly 1.00, so a uniform area keeps its colour: a flat red of 0.6 still sums to 0.6. Alpha
     * comes from the unblurred centre sample fragColor, not from the taps.
     */
    private static String getFragmentShader(boolean external) {
        StringBuilder shader = new StringBuilder();
        // The external variant adds the extension and samplerExternalOES; the weights and
        // arithmetic are identical.
        if (external) {
            shader.append("#extension GL_OES_EGL_image_external : require\n")
                    .append("uniform samplerExternalOES u_texture;\n")
                    .append("const lowp int GAUSSIAN_SAMPLES = 9;\n")
                    .append("varying highp vec2 v_texCoord;\n")
                    .append("varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n")
                    .append("void main()\n")
                    .append("{\n")
                    .append("    lowp vec3 sum = vec3(0.0);\n")
                    .append("    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n")
                    .append("    gl_FragColor = vec4(sum,fragColor.a);\n")
                    .append("}");
        } else {
            shader.append("uniform sampler2D u_texture;\n")
                    .append("const lowp int GAUSSIAN_SAMPLES = 9;\n")
                    .append("varying highp vec2 v_texCoord;\n")
                    .append("varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n")
                    .append("\n")
                    .append("void main()\n")
                    .append("{\n")
                    .append("    lowp vec3 sum = vec3(0.0);\n")
                    .append("    lowp vec4 fragColor=texture2D(u_texture,v_texCoord);\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[0]).rgb * 0.05;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[1]).rgb * 0.09;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[2]).rgb * 0.12;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[3]).rgb * 0.15;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[4]).rgb * 0.18;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[5]).rgb * 0.15;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[6]).rgb * 0.12;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[7]).rgb * 0.09;\n")
                    .append("    sum += texture2D(u_texture, blurCoordinates[8]).rgb * 0.05;\n")
                    .append("    gl_FragColor = vec4(sum,fragColor.a);\n")
                    .append("}");
        }

        return shader.toString();
    }

    @Override
    public void drawFrame(SurfaceTexture surfaceTexture, long timeStamp) {
        // The program is created lazily on the first in-window frame.
        if (timeWindow.contains(timeStamp)) {
            if (!ready) {
                initialize();
            }

            super.drawFrame(surfaceTexture, timeStamp);
        } else if (timeStamp > timeWindow.getEnd() && ready) {
            release();
        }
    }

    @Override
    public void drawTextures(int[] textureIds, int textureTarget, long timeStamp) {
        // Same window logic for the texture-id path.
        if (timeWindow.contains(timeStamp)) {
            if (!ready) {
                initialize();
            }

            super.drawTextures(textureIds, textureTarget, timeStamp);
        } else if (timeStamp > timeWindow.getEnd() && ready) {
            release();
        }
    }
}
