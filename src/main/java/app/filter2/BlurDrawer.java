/*
 * Draws a texture through a one-pass nine-tap blur along a single direction, onto a quad that
 * fills the configured width and height. The caller supplies the source with setTextureId and the
 * step between taps with setTexelOffset. The vertex shader spreads nine sample points along that
 * step, and the fragment shader sums them with fixed weights. updateGeometry and createProgram
 * must both run before draw, and draw does nothing until createProgram finds every required
 * handle.
 */
package app.filter2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.render4.GlUtil;
import app.render4.ShaderProgram;
import camera.OrthoMatrixHolder;
import camera.MatrixHolder;

public class BlurDrawer extends ProgramFilter
{

    public int cameraHandle;
    public int modelHandle;
    public int stHandle;
    public int positionHandle;
    public int texCoordHandle;
    public FloatBuffer vertexBuffer;
    public int textureHandle;
    public int texelWidthHandle, texelHeightHandle;

    public MatrixHolder camera;

    /**
     * Unlike BitmapDrawer, the t coordinate is not reversed: the bottom row samples t = 0 and the
     * top row t = 1.
     */
    public float[] vertices = {
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f, // bottom-left
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f, // bottom-right
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, // top-left
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,  // top-right
    };
    //  4->3->2,
    //1->2->3

    public SSZMatrix4 modelMatrix = new SSZMatrix4();
    public SSZMatrix4 stMatrix = new SSZMatrix4();
    public int textureId = -12345;

    /**
     * Per-tap step in texture-coordinate units, sent as u_texelWidthOffset and
     * u_texelHeightOffset. Both start at 0, which puts all nine taps on the same point, so the
     * output equals the input.
     */
    public float texelWidth;
    public float texelHeight;

    @Override
    public void draw(SurfaceTexture st, long timeUs)
    {
        if (!ready)
        {
            return;
        }

        // Attributes are enabled for this draw only and disabled again before unbinding, so the
        // next program starts with them off.
        shaderProgram.bind();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 1);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        GLES20.glUniformMatrix4fv(cameraHandle, 1, false, camera.matrix.val, 0);
        GLES20.glUniformMatrix4fv(modelHandle, 1, false, modelMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stHandle, 1, false, stMatrix.val, 0);

        // Example: setTexelOffset(1f / 720, 0) on a 720-wide texture moves taps only horizontally,
        // the farthest 7.30294 texels to each side; a zero component gives no spread along that
        // axis.
        GLES20.glUniform1f(texelWidthHandle, texelWidth);
        GLES20.glUniform1f(texelHeightHandle, texelHeight);

        // Draw Rect
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        shaderProgram.unbind();
    }

    @Override
    public void updateGeometry()
    {
        camera = new OrthoMatrixHolder(width, height);
        camera.position.set(0, 0, 0);
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.update();

        // Corners sit at plus and minus half the size, e.g. ±360 by ±640 for 720x1280, around the
        // camera placed at the origin just above.
        vertices[0] = -width / 2;
        vertices[1] = -height / 2;
        vertices[5] = width / 2;
        vertices[6] = -height / 2;
        vertices[10] = -width / 2;
        vertices[11] = height / 2;
        vertices[15] = width / 2;
        vertices[16] = height / 2;

        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);

        stMatrix.idt();
        modelMatrix.idt();

    }

    @Override
    public void createProgram()
    {
        // Tap 0 is the center, and taps 1 to 8 are mirrored pairs at the listed multiples of the
        // step, so the pattern is symmetric about each pixel.
        String vertexShaderSource = "uniform mat4 u_cameraMatrix;\n" +
                "uniform mat4 u_modelMatrix;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "attribute vec4 a_position;\n" +
                " attribute vec4 a_texCoord;\n" +
                " uniform float u_texelWidthOffset;\n" +
                " uniform float u_texelHeightOffset;\n" +
                " varying vec2 blurCoordinates[9];\n" +
                " void main()\n" +
                " {\n" +
                "    gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                "    vec2 singleStepOffset = vec2(u_texelWidthOffset, u_texelHeightOffset);\n" +
                "    vec2 v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                "    blurCoordinates[0] = v_texCoord;\n" +
                "    blurCoordinates[1] = v_texCoord + singleStepOffset * 1.182425;\n" +
                "    blurCoordinates[2] = v_texCoord - singleStepOffset * 1.182425;\n" +
                "    blurCoordinates[3] = v_texCoord + singleStepOffset * 3.029312;\n" +
                "    blurCoordinates[4] = v_texCoord - singleStepOffset * 3.029312;\n" +
                "    blurCoordinates[5] = v_texCoord + singleStepOffset * 5.201813;\n" +
                "    blurCoordinates[6] = v_texCoord - singleStepOffset * 5.201813;\n" +
                "    blurCoordinates[7] = v_texCoord + singleStepOffset * 7.302940;\n" +
                "    blurCoordinates[8] = v_texCoord - singleStepOffset * 7.302940;\n" +
                "}";
        // The nine weights add up to about 1.0 (0.133571 plus twice 0.433214), so a region of one
        // flat color comes out unchanged, neither brighter nor darker.
        String fragmentShaderSource = "uniform sampler2D u_texture;\n" +
                "varying highp vec2 blurCoordinates[9];\n" +
                "void main(){\n" +
                "lowp vec4 sum = vec4(0.0);\n" +
                "\n" +
                "    sum += texture2D(u_texture, blurCoordinates[0]) * 0.133571;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[1]) * 0.233308;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[2]) * 0.233308;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[3]) * 0.135928;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[4]) * 0.135928;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[5]) * 0.051383;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[6]) * 0.051383;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[7]) * 0.012595;\n" +
                "    sum += texture2D(u_texture, blurCoordinates[8]) * 0.012595;\n" +
                "gl_FragColor = sum;\n" +
                "}";

        shaderProgram = ShaderProgram.obtain(vertexShaderSource, fragmentShaderSource);
        if (shaderProgram == null)
        {
            return;
        }

        // A missing attribute or matrix uniform stops setup with ready false. The texture and
        // texel-offset uniforms are not checked, and GL ignores uniform calls whose location is
        // -1.
        positionHandle = shaderProgram.getAttribLocation("a_position");
        GlUtil.checkGlError("glGetAttribLocation aPosition");
        if (positionHandle == -1)
        {
            return;
        }
        texCoordHandle = shaderProgram.getAttribLocation("a_texCoord");
        GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1)
        {
            return;
        }
        cameraHandle = shaderProgram.getUniformLocation("u_cameraMatrix");
        GlUtil.checkGlError("glGetUniformLocation CameraMatrix");
        if (cameraHandle == -1)
        {
            return;
        }
        modelHandle = shaderProgram.getUniformLocation("u_modelMatrix");
        GlUtil.checkGlError("glGetUniformLocation ModelMatrix");
        if (modelHandle == -1)
        {
            return;
        }
        stHandle = shaderProgram.getUniformLocation("u_stMatrix");
        GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
        if (stHandle == -1)
        {
            return;
        }

        textureHandle = shaderProgram.getUniformLocation("u_texture");

        texelWidthHandle = shaderProgram.getUniformLocation("u_texelWidthOffset");
        texelHeightHandle = shaderProgram.getUniformLocation("u_texelHeightOffset");

        ready = true;
    }

    @Override
    public void release()
    {
        super.release();
        // The id came from the caller and no glDeleteTextures call is made for it here; it is only
        // forgotten, so getTextureId returns -1 afterwards.
        textureId = -1;
    }

    /**
     * Stores the step used by every following draw; one texel equals 1 divided by the texture size
     * along that axis.
     */
    public void setTexelOffset(float x, float y)
    {
        this.texelWidth = x;
        this.texelHeight = y;
    }

    @Override
    public int getTextureId()
    {
        return textureId;
    }

    /**
     * Sets the GL_TEXTURE_2D id that draw binds on unit 1; it can change between frames without
     * rebuilding the program.
     */
    public void setTextureId(int textureId)
    {
        this.textureId = textureId;
    }


}
