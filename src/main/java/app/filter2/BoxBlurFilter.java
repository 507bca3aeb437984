/*
 * Blurs its input with a 9-tap box filter during a time window. The vertex shader places nine
 * sample coordinates, the centre and its eight neighbours at one step times u_blurRadius, and the
 * fragment shader averages them with equal weight, alpha included. drawFrame and drawTextures
 * create GL resources on the first in-window frame and release them on a ready frame past the
 * window.
 */
package app.filter2;

import android.graphics.SurfaceTexture;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;

import timeline.ParamInterpolator;
import timeline.TimeRange;
import params.AttributeParam;
import params.FloatParam;
import params.MatrixParam;
import params.ShaderParam;
import params.TextureParam;
import params.UniformParam;

public class BoxBlurFilter extends BaseFilter {

    /**
     * Window bounds in microseconds, converted from the millisecond arguments.
     */
    public final TimeRange timeWindow;

    /**
     * texelWidthOffset and texelHeightOffset set the size of one step in texture coordinates and
     * blurRadius scales it; the interpolators are handed to the model-matrix and radius params
     * alongside their initial values.
     */
    public BoxBlurFilter(long startTime, long endTime, boolean externalTexture, float texelWidthOffset, float texelHeightOffset, float blurRadius, ParamInterpolator<Float> blurRadiusLocationParamInterpolator, ParamInterpolator<SSZMatrix4> mLocationParamInterpolator, int textureTarget) {
        super(null, getVertexShader(), getFragmentShader(externalTexture), false);

        timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime), TimeUnit.MILLISECONDS.toMicros(endTime));

        addParam(new UniformParam("u_cameraMatrix", false));

        ShaderParam<SSZMatrix4> SSZMatrix4ShaderParam = new MatrixParam("u_modelMatrix", mLocationParamInterpolator);
        addParam(SSZMatrix4ShaderParam);

        addParam(new MatrixParam("u_stMatrix", externalTexture));
        // textureTarget is forwarded to the attribute param together with the external flag.
        addParam(new AttributeParam("a_texCoord", "a_position", externalTexture, textureTarget, 16));
        addParam(new TextureParam("u_texture", externalTexture));
        // Step sizes are normally one texel, for example 1/1080 for an input 1080 pixels wide.
        addParam(new FloatParam("u_texelWidthOffset", texelWidthOffset));
        addParam(new FloatParam("u_texelHeightOffset", texelHeightOffset));
        // With offsets of 1/1080 and a radius of 3, the side taps sit 3/1080 ≈ 0.0028 from the
        // centre in u and v.
        addParam(new FloatParam("u_blurRadius", blurRadius, blurRadiusLocationParamInterpolator));
    }

    /**
     * The nine coordinates are computed per vertex and interpolated, so the fragment shader only
     * samples them. Taps 1 to 4 lie on the axes and 5 to 8 on the diagonals, so when both step
     * sizes are equal the diagonal taps are √2 times farther out.
     */
    private static String getVertexShader() {
        StringBuilder shader = new StringBuilder();
        shader.append("uniform mat4 u_cameraMatrix;\n")
                .append("uniform mat4 u_modelMatrix;\n")
                .append("uniform mat4 u_stMatrix;\n")
                .append("attribute vec4 a_position;\n")
                .append("attribute vec4 a_texCoord;\n")
                .append("\n")
                .append("\n")
                .append("uniform float u_texelWidthOffset;\n")
                .append("uniform float u_texelHeightOffset;\n")
                .append("uniform float u_blurRadius;\n")
                .append("varying vec2 blurCoordinates[9];\n")
                .append("\n")
                .append("void main()\n")
                .append("{\n")
                .append("    gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n")
                .append("    vec2 v_texCoord = (u_stMatrix * a_texCoord).xy;\n")
                .append("    vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n")
                .append("    blurCoordinates[0] = v_texCoord.xy;\n")
                .append("    blurCoordinates[1] = v_texCoord.xy + singleStepOffset * vec2(1,0) * u_blurRadius;\n")
                .append("    blurCoordinates[2] = v_texCoord.xy + singleStepOffset * vec2(-1,0) * u_blurRadius;\n")
                .append("    blurCoordinates[3] = v_texCoord.xy + singleStepOffset * vec2(0,1) * u_blurRadius;\n")
                .append("    blurCoordinates[4] = v_texCoord.xy + singleStepOffset * vec2(0,-1) * u_blurRadius;\n")
                .append("    blurCoordinates[5] = v_texCoord.xy + singleStepOffset * vec2(1,1) * u_blurRadius;\n")
                .append("    blurCoordinates[6] = v_texCoord.xy + singleStepOffset * vec2(-1,1) * u_blurRadius;\n")
                .append("    blurCoordinates[7] = v_texCoord.xy + singleStepOffset * vec2(1,-1) * u_blurRadius;\n")
                .append("    blurCoordinates[8] = v_texCoord.xy + singleStepOffset * vec2(-1,-1) * u_blurRadius;\n")
                .append("}");
        return shader.toString();
    }

    private static String getFragmentShader(boolean externalTexture) {
        // The two variants differ only in the sampler type and the extension that external
        // textures need.
        if (externalTexture) {
            // Equal weights through sum / 9.0: five white and four black taps give 5/9 ≈ 0.56
            // grey, and alpha is averaged the same way.
            return "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "uniform samplerExternalOES u_texture;\n" +
                    "varying highp vec2 blurCoordinates[9];\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "    mediump vec4 sum = vec4(0.0);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]);\n" +
                    "\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n" +
                    "    gl_FragColor = sum / 9.0;\n" +
                    "}";
        } else {
            return "precision mediump float;\n" +
                    "uniform sampler2D u_texture;\n" +
                    "varying highp vec2 blurCoordinates[9];\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "    mediump vec4 sum = vec4(0.0);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[0]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[1]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[2]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[3]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[4]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[5]);\n" +
                    "\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[6]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[7]);\n" +
                    "    sum += texture2D(u_texture, blurCoordinates[8]) ;\n" +
                    "    gl_FragColor = sum / 9.0;\n" +
                    "}";
        }
    }

    @Override
    public void drawFrame(SurfaceTexture surfaceTexture, long timeStamp) {
        // Setup is lazy: the program is created on the first frame inside the window, not in the
        // constructor.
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
        // Same window handling for the texture-id path, which passes textureTarget on to
        // BaseFilter.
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
