/*
 * Draws one textured full-screen quad from either an external OES texture or an ordinary 2D
 * texture, chosen once by the constructor flag. The first draw compiles the shader pair, looks up
 * every attribute and uniform location and fills the vertex buffer. Later draws bind that program
 * and texture unit 0, feed the interleaved vertices, upload the camera, model and
 * texture-coordinate matrices, and draw the quad as a strip. Each draw unbinds the texture and
 * program afterwards, and release discards the program so the next draw rebuilds it.
 */
package app.video.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;

import glcore.GlThreadState;
import app.render4.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OesTextureDrawer {
    /**
     * Fixed at construction; it picks the sampler type and extension line in the fragment shader
     * and the texture target used in draw, so both must agree.
     */
    public final boolean external;
    public float[] vertexData = {
            // Vertex positions, u, v texture coordinates
            -1,-1, 0, 0, 0,
             1,-1, 0, 1, 0,
            -1, 1, 0, 0, 1,
             1, 1, 0, 1, 1
    };
    /**
     * Created only in initProgram, so it is null until the first successful initialisation.
     */
    public FloatBuffer vertexBuffer;
    public GlThreadState program;
    public int positionHandle;
    public int texCoordHandle;
    public int cameraMatrixHandle;
    public int modelMatrixHandle;
    public int stMatrixHandle;
    public int textureHandle;
    /**
     * Set only after every location lookup succeeds.
     */
    public boolean initialized;
    public OesTextureDrawer(boolean external_) {
        external = external_;
    }

    public void draw(SSZMatrix4 cameraMatrix,SSZMatrix4 modelMatrix,SSZMatrix4 stMatrix, int TextureId)
    {
        // Setup happens lazily here so it runs on the GL thread; if it fails, initialized stays
        // false, the draw is skipped and the next call tries again.
        if(!initialized){
            initProgram();
        }
        if (!initialized) {
            return;
        }

        program.bind();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The target must match the sampler declared in the shader, or the sampler reads nothing
        // useful.
        GLES20.glBindTexture(external?GLES11Ext.GL_TEXTURE_EXTERNAL_OES:GLES20.GL_TEXTURE_2D, TextureId);
        GLES20.glUniform1i(textureHandle, 0);
        // Each vertex is five floats (x, y, z, u, v), so the stride is 5 * 4 = 20 bytes; positions
        // start at float 0 and texture coordinates at float 3.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false,
                20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
                20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1, false, cameraMatrix.val, 0);
        GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix.val, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix.val, 0);
        // The four vertices form a strip that covers clip space from -1 to 1 before the matrices
        // are applied.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Unbinds the same target that was bound above.
        GLES20.glBindTexture(!external?GLES20.GL_TEXTURE_2D:GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        program.unbind();
    }
    public boolean initProgram()
    {
        String vertShader = "" +
                "uniform mat4 u_cameraMatrix;\n" +
                "uniform mat4 u_modelMatrix;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "varying vec2 v_texCoord;\n" +
                "void main() {\n" +
                "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                "}\n";
        String fragShader = "";
        // The extension directive must come before any other statement, so it is added ahead of
        // the precision line.
        if(external)  fragShader += "#extension GL_OES_EGL_image_external : require\n";
        fragShader+="precision mediump float;\n" +
                "varying vec2 v_texCoord;\n" +
                (external?"uniform samplerExternalOES u_texture;\n":"uniform sampler2D u_texture;\n")+
                "void main() {\n" +
                "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                "}\n";
        program = GlThreadState.create(vertShader, fragShader);
        if (program == null) {
            return false;
        }
        positionHandle = program.getAttribLocation("a_position");
        GlUtil.checkGlError("glGetAttribLocation aPosition");
        // A location of -1 means the name was not found in the linked program, so setup stops and
        // initialized stays false.
        if (positionHandle == -1) {
            return false;
        }
        texCoordHandle = program.getAttribLocation("a_texCoord");
        GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordHandle == -1) {
            return false;
        }
        cameraMatrixHandle = program.getUniformLocation("u_cameraMatrix");
        GlUtil.checkGlError("glGetUniformLocation CameraMatrix");

        if (cameraMatrixHandle == -1) {
            return false;
        }
        modelMatrixHandle = program.getUniformLocation("u_modelMatrix");
        GlUtil.checkGlError("glGetUniformLocation ModelMatrix");
        if (modelMatrixHandle == -1) {
            return false;
        }
        stMatrixHandle = program.getUniformLocation("u_stMatrix");
        GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
        if (stMatrixHandle == -1) {
            return false;
        }
        textureHandle = program.getUniformLocation("u_texture");
        GlUtil.checkGlError("glGetUniformLocation utexture");
        if (textureHandle == -1) {
            return false;
        }
        // A direct buffer in native byte order is needed for GL to read the vertex data from
        // client memory; at 4 bytes per float the 20 floats take 80 bytes.
        vertexBuffer = ByteBuffer
                .allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertexData).position(0);
        initialized = true;
        return true;
    }
    public void release()
    {
        // The program is released only after a successful initialisation.
        if (initialized) {
            if(program!=null)
            {
                program.release();
                program = null;
            }
            initialized = false;
        }
    }
}
