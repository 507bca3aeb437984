/*
 * Packs an RGB texture into YUV planes in the current render target, four values per RGBA output
 * pixel. configure runs updateGeometry, which builds the quad buffer and a rotation-times-scale
 * position matrix. It then runs createProgram, which picks a shader by rotation and sets ready
 * once every location is found. drawPlanes draws the luma plane and one or two chroma planes into
 * separate viewports through drawPass, which sends the coefficient vectors and sample spacing to
 * the fragment shader. draw is empty, so output comes only from drawPlanes.
 */
package app.render.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.render4.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class YuvEncoderFilter extends GlFilter {
    public int coeffs2Loc;
    public int coeffsLoc;
    public int isUvLoc;
    public int mvpMatrixLoc;
    public int positionLoc;
    public float scaleY;
    public int stMatrixLoc;
    public int texCoordLoc;
    public FloatBuffer vertexBuffer;
    public int xUnitLoc;
    public final float[] vertexData = {-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    public final float[] mvpMatrix = new float[16];
    public final float[] stMatrix = new float[16];
    // Output layout as a FourCC code: 842094158 is NV12, 825382478 is NV21, anything else is drawn as I420.
    public int planeMode = 808596553;
    /**
     * Each vector holds three RGB weights plus an offset in its fourth slot, which the shader adds
     * after the dot product. White (1, 1, 1) gives Y of about 0.0627 + 0.8588 = 0.9216 and U of
     * about 0.5020, because the U weights sum to zero.
     */
    public static final float[] yCoeffs = {0.256788f, 0.504129f, 0.0979059f, 0.0627451f};
    public static final float[] uCoeffs = {-0.148223f, -0.290993f, 0.439216f, 0.501961f};
    public static final float[] vCoeffs = {0.439216f, -0.367788f, -0.0714274f, 0.501961f};

    public YuvEncoderFilter(float rotation, float scaleY) {
        // The cast truncates; createProgram treats only exactly 180 specially.
        this.rotation = (int) rotation;
        this.scaleY = scaleY;
    }

    public void drawPass(int textureId, float[] coeffs, float[] coeffs2, float[] xUnit, int isUv) {
        // The texture goes on unit 0, and sTexture is never set, so it reads unit 0, the value a
        // sampler has after linking. The shader reads coeffs2 only when isUv is 1.
        GLES20.glUseProgram(this.programHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionLoc, 3, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLoc);
        this.vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(this.texCoordLoc, 2, GLES20.GL_FLOAT, false, 20, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLoc);
        GLES20.glUniform4fv(this.coeffsLoc, 1, coeffs, 0);
        GLES20.glUniform4fv(this.coeffs2Loc, 1, coeffs2, 0);
        // xUnit is the step between samples in texture coordinates; 1/viewWidth is one source
        // pixel.
        GLES20.glUniform2f(this.xUnitLoc, xUnit[0], xUnit[1]);
        GLES20.glUniform1i(this.isUvLoc, isUv);
        GLES20.glUniformMatrix4fv(this.mvpMatrixLoc, 1, false, this.mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(this.stMatrixLoc, 1, false, this.stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionLoc);
        GLES20.glDisableVertexAttribArray(this.texCoordLoc);
        GLES20.glUseProgram(0);
    }

    public void drawPlanes(int textureId, long timestamp) {
        if (this.ready) {
            // With blending off, the packed values replace the target instead of mixing with it.
            // Blending is enabled again afterwards whatever its earlier state.
            GLES20.glDisable(GLES20.GL_BLEND);
            if (this.planeMode == 842094158) {
                // At 1280x720 the luma viewport is 320x720. With an identity transform, fragment i
                // centers at (4i+2)/1280, so the offsets -1.5 through +1.5 hit the centers of
                // source pixels 4i to 4i+3.
                float[] xUnit = {1.0f / this.viewWidth, 0.0f};
                int planeWidth = this.viewWidth / 4;
                int chromaHeight = this.viewHeight / 2;
                GLES20.glViewport(0, 0, planeWidth, this.viewHeight);
                drawPass(textureId, yCoeffs, vCoeffs, xUnit, 0);
                // Chroma rows start at viewHeight, so the target must be at least 1.5 times
                // viewHeight tall. With isUv 1, r and b take coeffs at pixels 4j+1 and 4j+3, and g
                // and a take coeffs2 at the same pixels, giving U, V, U, V here.
                GLES20.glViewport(0, this.viewHeight, planeWidth, chromaHeight);
                drawPass(textureId, uCoeffs, vCoeffs, xUnit, 1);
            } else if (this.planeMode == 825382478) {
                float[] xUnit = {1.0f / this.viewWidth, 0.0f};
                int planeWidth = this.viewWidth / 4;
                int chromaHeight = this.viewHeight / 2;
                GLES20.glViewport(0, 0, planeWidth, this.viewHeight);
                drawPass(textureId, yCoeffs, vCoeffs, xUnit, 0);
                GLES20.glViewport(0, this.viewHeight, planeWidth, chromaHeight);
                // Swapping the two vectors writes V before U in each pair.
                drawPass(textureId, vCoeffs, uCoeffs, xUnit, 1);
            } else {
                // At 1280x720: Y is 320x720 at the origin, U is 160x360 at (0, 720), and V is
                // 160x360 at (160, 720).
                int planeWidth = this.viewWidth / 4;
                int chromaWidth = planeWidth / 2;
                int chromaHeight = this.viewHeight / 2;
                float[] xUnit = {1.0f / this.viewWidth, 0.0f};
                GLES20.glViewport(0, 0, planeWidth, this.viewHeight);
                drawPass(textureId, yCoeffs, vCoeffs, xUnit, 0);
                // Doubling the step spaces the four samples two source pixels apart, spanning
                // eight pixels per fragment, so each chroma plane is half width; isUv 0 uses one
                // vector per pass.
                float[] chromaXUnit = {2.0f / this.viewWidth, 0.0f};
                GLES20.glViewport(0, this.viewHeight, chromaWidth, chromaHeight);
                drawPass(textureId, uCoeffs, vCoeffs, chromaXUnit, 0);
                GLES20.glViewport(chromaWidth, this.viewHeight, chromaWidth, chromaHeight);
                drawPass(textureId, vCoeffs, uCoeffs, chromaXUnit, 0);
            }
            GLES20.glEnable(GLES20.GL_BLEND);
        }
    }

    public void setPlaneMode(int planeMode) {
        this.planeMode = planeMode;
    }

    @Override
    public void createProgram() {
        // Rotating the quad 180 degrees makes rightward on screen leftward in the texture, so this
        // shader reverses the sample offsets to keep r through a in screen order.
        if (this.rotation == 180) {
            this.programHandle = GlUtil.createProgram("uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n", "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform vec2 xUnit;\nuniform vec4 coeffs;\nuniform vec4 coeffs2;\nuniform int isuv;\nvoid main() {\nif(isuv == 0){\n  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n}else{\n  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n}\n}\n");
        } else {
            this.programHandle = GlUtil.createProgram("uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n", "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform vec2 xUnit;\nuniform vec4 coeffs;\nuniform vec4 coeffs2;\nuniform int isuv;\nvoid main() {\nif(isuv == 0){\n  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 1.5 * xUnit).rgb);\n  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 0.5 * xUnit).rgb);\n  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n}else{\n  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord - 0.5 * xUnit).rgb);\n  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(sTexture,vTextureCoord + 1.5 * xUnit).rgb);\n}\n}\n");
        }
        int program = this.programHandle;
        // Each failed step returns with ready still false, and drawPlanes then draws nothing.
        if (program == 0) {
            return;
        }
        this.positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        GlUtil.checkGlError("glGetAttribLocation aPosition");
        if (this.positionLoc == -1) {
            return;
        }
        this.texCoordLoc = GLES20.glGetAttribLocation(this.programHandle, "aTextureCoord");
        GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
        if (this.texCoordLoc == -1) {
            return;
        }
        this.mvpMatrixLoc = GLES20.glGetUniformLocation(this.programHandle, "uMVPMatrix");
        GlUtil.checkGlError("glGetUniformLocation uMVPMatrix");
        if (this.mvpMatrixLoc == -1) {
            return;
        }
        this.stMatrixLoc = GLES20.glGetUniformLocation(this.programHandle, "uSTMatrix");
        GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
        if (this.stMatrixLoc == -1) {
            return;
        }
        this.xUnitLoc = GLES20.glGetUniformLocation(this.programHandle, "xUnit");
        GlUtil.checkGlError("glGetUniformLocation mxUnitHandle");
        if (this.xUnitLoc == -1) {
            return;
        }
        this.coeffsLoc = GLES20.glGetUniformLocation(this.programHandle, "coeffs");
        GlUtil.checkGlError("glGetUniformLocation mcoeffsHandle");
        if (this.coeffsLoc == -1) {
            return;
        }
        this.coeffs2Loc = GLES20.glGetUniformLocation(this.programHandle, "coeffs2");
        GlUtil.checkGlError("glGetUniformLocation mcoeffsHandle");
        if (this.coeffs2Loc == -1) {
            return;
        }
        this.isUvLoc = GLES20.glGetUniformLocation(this.programHandle, "isuv");
        GlUtil.checkGlError("glGetUniformLocation mIsUvHandle");
        if (this.isUvLoc == -1) {
            return;
        }
        this.ready = true;
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long timestamp) {
    }

    @Override
    public int getTextureId() {
        // Owns no texture; it writes into whatever target is bound.
        return 0;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void updateGeometry() {
        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(this.vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = vertexBuffer;
        vertexBuffer.put(this.vertexData).position(0);
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        Matrix.scaleM(scaleMatrix, 0, 1.0f, this.scaleY, 1.0f);
        float[] rotationMatrix = new float[16];
        Matrix.setIdentityM(rotationMatrix, 0);
        Matrix.rotateM(rotationMatrix, 0, this.rotation, 0.0f, 0.0f, 1.0f);
        Matrix.setIdentityM(this.mvpMatrix, 0);
        // The product is rotation times scale, so positions are scaled in y first and then rotated
        // about z; a scaleY of -1 mirrors the quad vertically.
        Matrix.multiplyMM(this.mvpMatrix, 0, rotationMatrix, 0, scaleMatrix, 0);
        // Texture coordinates pass through unchanged.
        Matrix.setIdentityM(this.stMatrix, 0);
    }
}
