/*
 * Draws a bitmap as a textured quad, optionally alpha-blended, placed by a destination rectangle
 * in pixels and cropped by a source rectangle. The base class's configure runs updateGeometry
 * first, which fills the interleaved vertex array, builds the three matrices and copies the array
 * into a direct buffer. It then runs createProgram, which compiles the shaders, looks up every
 * location, uploads the bitmap as a texture and sets ready. draw does nothing until ready is true
 * and reads every buffer and matrix updateGeometry made, so both setup steps must run first on the
 * thread that owns the GL context.
 */
package app.render.gl;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import camera.MatrixHolder;
import com.dalveren.sz.math.SSZMatrix4;
import glcore.GlUtil;
import gltools.MatrixFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BitmapOverlayFilter extends GlFilter {
    public Bitmap bitmap;
    public boolean blend;
    public int cameraMatrixLoc;
    public Rect dstRect;
    public int modelMatrixLoc;
    public int positionLoc;
    public Rect srcRect;
    public int stMatrixLoc;
    public int texCoordLoc;
    /**
     * -12345 marks that no texture has been loaded yet; createProgram replaces it and release sets
     * -1 after deleting.
     */
    public int textureId = -12345;
    public int textureLoc;
    public MatrixHolder cameraMatrix;
    public SSZMatrix4 modelMatrix;
    public SSZMatrix4 stMatrix;
    public FloatBuffer vertexBuffer;
    /**
     * Four vertices of five floats each (x, y, z, s, t) in triangle-strip order: bottom-left,
     * bottom-right, top-left, top-right. The defaults span clip space and the whole texture;
     * updateGeometry overwrites entries in place, so values from an earlier call stay when a
     * rectangle is later null.
     */
    public float[] vertexData = {-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};

    public BitmapOverlayFilter(Bitmap bitmap, Rect srcRect, Rect dstRect, boolean blend) {
        this.bitmap = bitmap;
        this.srcRect = srcRect;
        this.dstRect = dstRect;
        this.blend = blend;
    }

    @Override
    public void createProgram() {
        this.programHandle = GlUtil.createProgram("uniform mat4 u_cameraMatrix;\nuniform mat4 u_modelMatrix;\nuniform mat4 u_stMatrix;\nattribute vec4 a_position;\nattribute vec4 a_texCoord;\nvarying vec2 v_texCoord;\nvoid main() {\n  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n  v_texCoord = (u_stMatrix * a_texCoord).xy;\n}\n", "precision mediump float;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture;\nvoid main() {\n  gl_FragColor = texture2D(u_texture, v_texCoord);\n}\n");
        // Each failed step returns early with ready still false, so draw skips this filter
        // entirely.
        if (this.programHandle == 0) {
            return;
        }
        this.positionLoc = GLES20.glGetAttribLocation(this.programHandle, "a_position");
        GlUtil.checkGlError("glGetAttribLocation aPosition");
        if (this.positionLoc == -1) {
            return;
        }
        this.texCoordLoc = GLES20.glGetAttribLocation(this.programHandle, "a_texCoord");
        GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
        if (this.texCoordLoc == -1) {
            return;
        }
        this.cameraMatrixLoc = GLES20.glGetUniformLocation(this.programHandle, "u_cameraMatrix");
        GlUtil.checkGlError("glGetUniformLocation CameraMatrix");
        if (this.cameraMatrixLoc == -1) {
            return;
        }
        this.modelMatrixLoc = GLES20.glGetUniformLocation(this.programHandle, "u_modelMatrix");
        GlUtil.checkGlError("glGetUniformLocation ModelMatrix");
        if (this.modelMatrixLoc == -1) {
            return;
        }
        this.stMatrixLoc = GLES20.glGetUniformLocation(this.programHandle, "u_stMatrix");
        GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
        if (this.stMatrixLoc == -1) {
            return;
        }
        this.textureLoc = GLES20.glGetUniformLocation(this.programHandle, "u_texture");
        this.textureId = GlUtil.loadTexture(this.bitmap, false);
        this.ready = true;
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long timestamp) {
        if (this.ready) {
            GLES20.glUseProgram(this.programHandle);
            if (this.blend) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            }
            // Stride 20 is five 4-byte floats; position 0 feeds x, y, z and position 3 feeds s, t
            // from the same buffer.
            this.vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(this.positionLoc, 3, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.positionLoc);
            this.vertexBuffer.position(3);
            GLES20.glVertexAttribPointer(this.texCoordLoc, 2, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.texCoordLoc);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
            // The sampler must name unit 1 because the texture was bound on GL_TEXTURE1 just
            // above; change both together.
            GLES20.glUniform1i(this.textureLoc, 1);
            GLES20.glUniformMatrix4fv(this.cameraMatrixLoc, 1, false, this.cameraMatrix.matrix.val, 0);
            GLES20.glUniformMatrix4fv(this.modelMatrixLoc, 1, false, this.modelMatrix.val, 0);
            GLES20.glUniformMatrix4fv(this.stMatrixLoc, 1, false, this.stMatrix.val, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionLoc);
            GLES20.glDisableVertexAttribArray(this.texCoordLoc);
            // Turns off the blending enabled above for this draw.
            if (this.blend) {
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            GLES20.glUseProgram(0);
        }
    }

    @Override
    public int getTextureId() {
        return this.textureId;
    }

    @Override
    public void release() {
        super.release();
        int texture = this.textureId;
        // Deletes the texture once and stores -1 so a repeated release does nothing more here.
        if (texture != -1) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            this.textureId = -1;
        }
    }

    @Override
    public void updateGeometry() {
        // The camera matrix is rebuilt from the current width and height on every call.
        this.cameraMatrix = MatrixFactory.create(this.width, this.height, 2);
        SSZMatrix4 modelMatrix = new SSZMatrix4();
        this.modelMatrix = modelMatrix;
        modelMatrix.idt();
        SSZMatrix4 stMatrix = new SSZMatrix4();
        this.stMatrix = stMatrix;
        stMatrix.idt();
        // Translate, mirror y, translate back: this flips the t coordinate about its center 0.5.
        this.stMatrix.translate(0.5f, 0.5f, 0.0f);
        this.stMatrix.scale(1.0f, -1.0f, 1.0f);
        this.stMatrix.translate(-0.5f, -0.5f, 0.0f);
        // With no bitmap the vertex array keeps its previous contents, which are the clip-space
        // defaults on the first call.
        if (this.bitmap != null) {
            int width = this.bitmap.getWidth();
            int height = this.bitmap.getHeight();
            Rect rect = this.srcRect;
            if (rect != null) {
                // Texture coordinates of the source region within the bitmap
                float[] vertices = this.vertexData;
                int left = rect.left;
                // Multiplying by 1.0f keeps the division in float. For a 200x100 bitmap and source
                // (50, 20, 150, 80), the bottom-left vertex gets s 0.25 and t 1 - 80/100 = 0.2,
                // and the top-right gets s 0.75 and t 1 - 20/100 = 0.8. A zero-sized bitmap gives
                // infinite or NaN coordinates rather than an exception.
                vertices[3] = (left * 1.0f) / width;
                vertices[4] = 1.0f - ((rect.bottom * 1.0f) / height);
                vertices[8] = (rect.right * 1.0f) / width;
                vertices[9] = 1.0f - ((rect.bottom * 1.0f) / height);
                vertices[13] = (left * 1.0f) / width;
                vertices[14] = 1.0f - ((rect.top * 1.0f) / height);
                vertices[18] = (rect.right * 1.0f) / width;
                vertices[19] = 1.0f - ((rect.top * 1.0f) / height);
            }
            Rect dst = this.dstRect;
            if (dst != null) {
                // Vertex positions in pixels, with y flipped to a bottom-left origin
                float[] vertices = this.vertexData;
                int left = dst.left;
                vertices[0] = left;
                // Uses the filter's configured height, not the bitmap's. With height 1080 and
                // destination (100, 200, 300, 400), bottom-left lands at (100, 680) and top-right
                // at (300, 880).
                vertices[1] = this.height - dst.bottom;
                vertices[5] = dst.right;
                vertices[6] = this.height - dst.bottom;
                vertices[10] = left;
                vertices[11] = this.height - dst.top;
                vertices[15] = dst.right;
                vertices[16] = this.height - dst.top;
            } else {
                // Without a destination the quad covers the full width by height area.
                float[] vertices = this.vertexData;
                vertices[0] = 0.0f;
                vertices[1] = 0.0f;
                vertices[5] = this.width;
                vertices[6] = 0.0f;
                vertices[10] = 0.0f;
                vertices[11] = this.height;
                vertices[15] = this.width;
                vertices[16] = this.height;
            }
        }
        // Built after the edits above so it holds the final coordinates; put copies the array, so
        // later changes to vertexData don't reach the buffer until updateGeometry runs again.
        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(this.vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = vertexBuffer;
        vertexBuffer.put(this.vertexData).position(0);
    }
}
