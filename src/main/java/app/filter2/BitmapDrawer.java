/*
 * Draws one textured rectangle, optionally alpha blended and optionally shrunk to keep the
 * bitmap's aspect ratio. The texture is either uploaded from a bitmap or given as an id.
 * updateGeometry builds the camera and a pixel-sized quad for the current width and height.
 * createProgram compiles a fixed shader and looks up its handles, and draw uploads the quad and
 * matrices and renders. Both setup methods must run before draw, which does nothing until
 * createProgram marks the drawer ready.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import timeline.ParamInterpolator;
import app.render4.GlUtil;
import app.render4.ShaderProgram;
import camera.OrthoMatrixHolder;
import camera.MatrixHolder;
import camera.PerspectiveMatrixHolder;

public class BitmapDrawer extends ProgramFilter {

    public int cameraHandle;
    public int modelHandle;
    public int stHandle;
    public int positionHandle;
    public int texCoordHandle;
    public FloatBuffer vertexBuffer;
    public int textureHandle;

    public MatrixHolder camera;

    /**
     * Four interleaved vertices of five floats each, x y z then s t, in strip order bottom-left,
     * bottom-right, top-left, top-right; updateGeometry overwrites only the x and y slots.
     */
    public float[] vertices = {-1.0f, -1.0f, 0.0f, 0.0f, 1.0f, //bottom and reverse texCoord.y
            1.0f, -1.0f, 0.0f, 1.0f, 1.0f,
            -1.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 0.0f};
    //  4->3->2,
    //1->2->3
    public SSZMatrix4 modelMatrix = new SSZMatrix4();
    public SSZMatrix4 stMatrix = new SSZMatrix4();
    public int textureId;
    /**
     * Must be set before createProgram to be uploaded, and before updateGeometry when aspectFit is
     * on, since its size is read there.
     */
    public Bitmap bitmap = null;
    public final ParamInterpolator<SSZMatrix4> matrixAnimator = null;
    public boolean perspective;
    public boolean aspectFit;
    public boolean blend;

    public BitmapDrawer(int textureId, boolean aspectFit, boolean blend) {
        this.textureId = textureId;
        this.aspectFit = aspectFit;
        this.blend = blend;
    }

    @Override
    public void draw(SurfaceTexture st, long timeUs) {

        if (!ready) {
            return;
        }

        if (matrixAnimator != null) {
            modelMatrix = matrixAnimator.interpolate(modelMatrix, timeUs);
        }
        shaderProgram.bind();
        // Blending is switched on only around this draw and off again after it, so later filters
        // start with it off.
        if (blend) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureHandle, 1);

        // Both attributes read one buffer with a 20-byte stride (5 floats × 4 bytes);
        // glVertexAttribPointer starts at the buffer's current position, so it is rewound to float
        // 0 for x y z and moved to float 3 for s t.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        GLES20.glUniformMatrix4fv(cameraHandle, 1, false, camera.matrix.val, 0);
        GLES20.glUniformMatrix4fv(modelHandle, 1, false, modelMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stHandle, 1, false, stMatrix.val, 0);

        // Draw Rect
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        if (blend) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        shaderProgram.unbind();
    }

    @Override
    public void updateGeometry() {
        if (perspective) {
            camera = new PerspectiveMatrixHolder(67, width, height);
            // height / 2 is integer division done before the float multiply, e.g. height 1920 puts
            // the camera at z = 960 × 1.73 = 1660.8.
            camera.position.set(0, 0, height / 2 * 1.73f);
            camera.offsetX = 0;
            camera.viewHeight = height;
        } else {
            camera = new OrthoMatrixHolder(width, height);
            camera.position.set(0, 0, 0);
        }
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.update();
        int w = width, h = height;
        // Example: a 1920x1080 bitmap (aspect 1.78) in a 1080x1920 view (aspect 0.56) takes the
        // else branch, giving w = 1080 and h = (int)(1080 / 1.78) = 607, so the quad spans ±540 by
        // ±303. A view wider than the bitmap keeps the full height instead.
        if (aspectFit) {
            float aspect = bitmap.getWidth() * 1.0f / bitmap.getHeight();
            float viewAspect = width * 1.0f / height;
            if (viewAspect > aspect) {
                h = height;
                w = (int) (h * aspect);
            } else {
                w = width;
                h = (int) (w / aspect);
            }
        }
        // Corners are placed symmetrically around the origin, where the camera sits, in the same
        // units as width and height.
        vertices[0] = -w / 2;
        vertices[1] = -h / 2;
        vertices[5] = w / 2;
        vertices[6] = -h / 2;
        vertices[10] = -w / 2;
        vertices[11] = h / 2;
        vertices[15] = w / 2;
        vertices[16] = h / 2;

        // GLES20 reads vertex arrays from native memory, so the buffer must be direct and in
        // native order; a new one is allocated on every call.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
        stMatrix.idt();
        modelMatrix.idt();
    }

    @Override
    public void createProgram() {
        String vertexShaderSource = "uniform mat4 u_cameraMatrix;\n" +
                "uniform mat4 u_modelMatrix;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "varying vec2 v_texCoord;\n" +
                "void main() {\n" +
                "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                "}\n";
        String fragmentShaderSource = "precision mediump float;\n" +
                "varying vec2 v_texCoord;\n" +
                "uniform sampler2D u_texture;\n" +
                "void main() {\n" +
                "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                "}\n";
        shaderProgram = ShaderProgram.obtain(vertexShaderSource, fragmentShaderSource);
        if (shaderProgram == null) {
            return;
        }

        positionHandle = shaderProgram.getAttribLocation("a_position");
        GlUtil.checkGlError("glGetAttribLocation aPosition");
        // A failed lookup returns with ready still false, so draw keeps skipping; the texture
        // uniform is not checked.
        if (positionHandle == -1) {
            return;
        }
        texCoordHandle = shaderProgram.getAttribLocation("a_texCoord");
        GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1) {
            return;
        }
        cameraHandle = shaderProgram.getUniformLocation("u_cameraMatrix");
        GlUtil.checkGlError("glGetUniformLocation CameraMatrix");
        if (cameraHandle == -1) {
            return;
        }
        modelHandle = shaderProgram.getUniformLocation("u_modelMatrix");
        GlUtil.checkGlError("glGetUniformLocation ModelMatrix");
        if (modelHandle == -1) {
            return;
        }
        stHandle = shaderProgram.getUniformLocation("u_stMatrix");
        GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
        if (stHandle == -1) {
            return;
        }
        textureHandle = shaderProgram.getUniformLocation("u_texture");

        // When not flipped, a bitmap is uploaded and replaces textureId; without one, the drawer
        // is ready only if a positive id was passed in. When flipped, it is ready without any
        // texture check.
        if (!flipped) {
            if (bitmap != null) {
                textureId = GlUtil.loadBitmapTexture(bitmap, false);
                ready = true;
            } else {
                ready = textureId > 0;
            }
        } else {
            ready = true;
        }
    }

    @Override
    public void release() {
        super.release();
        // Only a texture this drawer uploaded from its bitmap is deleted; an id passed in, or one
        // used while flipped, is left alone. The id becomes -1 either way.
        if (textureId != -1 && bitmap != null && !flipped) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        textureId = -1;
    }

    @Override
    public int getTextureId() {
        return textureId;
    }
}
