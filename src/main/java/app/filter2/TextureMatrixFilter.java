/*
 * Draws a texture through a model matrix that carries an interpolator, during a time window and
 * with no colour change. The constructor registers the camera, model and st matrices, the vertex
 * attributes and one texture source through addDrawer. draw and onPreDraw load the program on the
 * first in-window frame and release it on a ready frame past the window's end.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;

import timeline.ParamInterpolator;
import timeline.TimeRange;
import params.AttributeParam;
import params.MatrixParam;
import params.ShaderParam;
import params.TextureParam;
import params.UniformParam;

public class TextureMatrixFilter extends BaseFilter {

    /**
     * Bounds in microseconds, converted from milliseconds in the constructor.
     */
    public final TimeRange timeWindow;

    public TextureMatrixFilter(long startTime,
                               long endTime,
                               boolean externalTexture,
                               ParamInterpolator<SSZMatrix4> mLocationParamInterpolator) {
        // No bitmap and texture target 0, so non-external use gets a texture param without a
        // bitmap.
        this(startTime, endTime, externalTexture, null, mLocationParamInterpolator, 0);
    }

    public TextureMatrixFilter(long startTime,
                               long endTime,
                               boolean externalTexture,
                               Bitmap bitmap,
                               ParamInterpolator<SSZMatrix4> mLocationParamInterpolator,
                               int textureTarget) {
        super(null, getVertexShader(), getFragmentShader(externalTexture), false);

        timeWindow = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime),
                TimeUnit.MILLISECONDS.toMicros(endTime));

        addDrawer(new UniformParam("u_cameraMatrix", false));

        ShaderParam<SSZMatrix4> SSZMatrix4ShaderParam = new MatrixParam("u_modelMatrix");
        // The interpolator goes on the model-matrix param, the only param in this filter that
        // receives one.
        SSZMatrix4ShaderParam.setInterpolator(mLocationParamInterpolator);
        addDrawer(SSZMatrix4ShaderParam);

        addDrawer(new MatrixParam("u_stMatrix", externalTexture));
        addDrawer(new AttributeParam("a_texCoord", "a_position", externalTexture, textureTarget));
        // Texture source: the SurfaceTexture for external input, else the bitmap when given, else
        // a param without one.
        if (externalTexture) {
            addDrawer(new TextureParam("u_texture", externalTexture));
        } else {
            if (bitmap != null) {
                addDrawer(new TextureParam("u_texture", bitmap));
            } else {
                addDrawer(new TextureParam("u_texture", false));
            }
        }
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
        // External frames need samplerExternalOES and its extension; other textures use sampler2D,
        // and both copy the sampled colour unchanged.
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
    public void draw(SurfaceTexture surfaceTexture, long timeStamp) {
        // Uses loadProgram for lazy setup on the first in-window frame.
        if (timeWindow.contains(timeStamp)) {
            if (!ready) {
                loadProgram();
            }

            super.draw(surfaceTexture, timeStamp);
        } else if (timeStamp > timeWindow.end() && ready) {
            release();
        }
    }

    @Override
    public void onPreDraw(int[] textureIds, int textureTarget, long timeStamp) {
        // Same window handling for the texture-id path.
        if (timeWindow.contains(timeStamp)) {
            if (!ready) {
                loadProgram();
            }

            super.onPreDraw(textureIds, textureTarget, timeStamp);
        } else if (timeStamp > timeWindow.end() && ready) {
            release();
        }
    }

}
