/*
 * Converts an RGB texture into packed YUV planes on the GPU, writing four one-byte results into
 * each RGBA output pixel. Each plane takes a drawPass call with its own viewport, coefficient
 * vectors and texel step, and the fragment shader samples four horizontally neighbouring texels
 * per output pixel, each one weighted by the coefficients. Luma always fills a viewport a quarter
 * of the width wide and full height at the origin, and chroma goes above it at y = height, at half
 * height, either as two planar halves or as one interleaved strip. setupMatrices and initProgram
 * run lazily on the first render, and the size and format fields must be set before that render.
 */
package app.video.render;

import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

import glcore.GlThreadState;
import app.render4.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class YuvChromaFilter {
	public int width, height;
	/**
	 * Truncated to a whole number by the constructor; the shader choice compares it to exactly
	 * 180.
	 */
	public float rotation = 0;
	// defaults to the I420 fourcc
	public int format = 808596553;

	public FloatBuffer vertexBuffer;

	public final float vertexData[] = {// Note that if you want this pass to
										// draw to the screen then
			// the vertex x,y coordinates need to be in the range -1,1
			// and also the texture coordinates are passed
			// unchanged to the fragment shader so that needs to be in
			// the range 0,1.

			// Vertex positions, u, v texture coordinates
			-1, -1, 0, 0, 0, 1, -1, 0, 1, 0, -1, 1, 0, 0, 1, 1, 1, 0, 1, 1 };

	/**
	 * Shared by every pass; the camera and texture matrices stay identity, and only the model
	 * matrix carries the scale and rotation.
	 */
	public SSZMatrix4 cameraMatrix = new SSZMatrix4();
	public SSZMatrix4 modelMatrix = new SSZMatrix4();
	public SSZMatrix4 stMatrix = new SSZMatrix4();

	/**
	 * coeffs[0..2] weights of r, g, b
	 * coeffs[3] offset
	 */

	// for 601
	public final static float[] yCoeffs = {
			0.256788f, 0.504129f, 0.0979059f, 0.0627451f };
	public final static float[] uCoeffs = {-0.148223f, -0.290993f, 0.439216f, 0.501961f };
	public final static float[] vCoeffs = {0.439216f, -0.367788f, -0.0714274f, 0.501961f };
	public float scaleY = 1.0f;

	public int cameraMatrixHandle;
	public int modelMatrixHandle;
	public int stMatrixHandle;
	/**
	 * Locations of the two coefficient vectors and the flag that switches the shader to
	 * interleaved chroma output.
	 */
	public int coeffsHandle, coeffs2Handle,isUvHandle;
	public int xUnitHandle;
	public int positionHandle;
	public int texCoordHandle;
	public int textureHandle;
	public GlThreadState program;

	/**
	 * Reused scratch value passed as the xUnit uniform; render rewrites it before each pass group.
	 */
	public float[] texelOffset = new float[2];

	public boolean initialized;

	/**
	 * The cast drops any fraction, so 180.7 becomes 180 and selects the reversed-sampling shader.
	 */
	public YuvChromaFilter(float rotation_, float _scaleY) {
		rotation = (int) rotation_;
		scaleY = _scaleY;
		initialized = false;
	}

	/**
	 * Leaves the texture sampler uniform at its default unit, matching the texture bound here on
	 * unit 0. With isUv 0 all four channels use coeffs; with isUv 1 red and blue use coeffs and
	 * green and alpha use coeffs2, interleaving two chroma components.
	 */
	public void drawPass(int textureId, float[] coeffs, float[] coeffs2, float[] xUnit, int isUv) {
		program.bind();
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		vertexBuffer.position(0);
		GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false,
				20, vertexBuffer);
		GLES20.glEnableVertexAttribArray(positionHandle);
		vertexBuffer.position(3);
		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false,
				20, vertexBuffer);
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glUniform4fv(coeffsHandle, 1, coeffs, 0);
		GLES20.glUniform4fv(coeffs2Handle, 1, coeffs2, 0);
		GLES20.glUniform2f(xUnitHandle, xUnit[0], xUnit[1]);
		GLES20.glUniform1i(isUvHandle, isUv);
		GLES20.glUniformMatrix4fv(cameraMatrixHandle, 1, false, cameraMatrix.val, 0);
		GLES20.glUniformMatrix4fv(modelMatrixHandle, 1, false, modelMatrix.val, 0);
		GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix.val, 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(positionHandle);
		GLES20.glDisableVertexAttribArray(texCoordHandle);
		program.unbind();
	}

	public void render(int textureId) {
		// Builds the vertex buffer and matrices before compiling, because the shader depends on
		// rotation; a failed compile leaves initialized false and retries on the next call.
		if (!initialized) {
			setupMatrices();
			initProgram();
		}
		if (!initialized) {
			return;
		}
		// Blending stays off during the passes because alpha holds converted data that must be
		// written unchanged.
		GLES20.glDisable(GLES20.GL_BLEND);

		// Any format value other than 21 or 39 falls through to the I420 path.
		if (format == 21)
		{
			texelOffset[0] = 1.0f / width;
			texelOffset[1] = 0.0f;
			// With width 640 and height 480, luma goes to a 160 x 480 viewport and chroma to a 160
			// x 240 viewport placed at y = 480.
			int swidth = width / 4;
			int sheight = height / 2;
			GLES20.glViewport(0, 0, swidth, height);
			// Each output pixel packs the luma of four source texels at offsets -1.5, -0.5, +0.5
			// and +1.5 texels around its centre.
			drawPass(textureId, yCoeffs, vCoeffs, texelOffset, 0); // top row
			GLES20.glViewport(0, height, swidth, sheight);
			// Interleaved chroma: each output pixel holds U and V for two sample points, written U
			// first in this format.
			drawPass(textureId, uCoeffs, vCoeffs, texelOffset, 1);
		}
		else if (format == 39)
		{
			texelOffset[0] = 1.0f / width;
			texelOffset[1] = 0.0f;
			int swidth = width / 4;
			int sheight = height / 2;
			GLES20.glViewport(0, 0, swidth, height);
			drawPass(textureId, yCoeffs, vCoeffs, texelOffset, 0); // top row
			GLES20.glViewport(0, height, swidth, sheight);
			// Same layout as the format 21 branch, but with the V and U coefficients swapped so V
			// is written first.
			drawPass(textureId, vCoeffs, uCoeffs, texelOffset, 1);
		}
		else// I420
		{
			texelOffset[0] = 1.0f / width;
			texelOffset[1] = 0.0f;
			int swidth = width / 4;
			int swidth2 = swidth / 2;
			int sheight = height / 2;
			GLES20.glViewport(0, 0, swidth, height);
			drawPass(textureId, yCoeffs, vCoeffs, texelOffset, 0); // top row
			// Doubling the step makes the four samples land two texels apart; for width 640 the
			// step is 1/320, and each chroma viewport is 80 x 240.
			texelOffset[0] = 2.0f / width;
			GLES20.glViewport(0, height, swidth2, sheight);
			drawPass(textureId, uCoeffs, vCoeffs, texelOffset, 0);
			// The second planar chroma component goes directly to the right of the first.
			GLES20.glViewport(swidth2, height, swidth2, sheight);
			drawPass(textureId, vCoeffs, uCoeffs, texelOffset, 0);
		}

		// Blending is turned back on here whatever its state was before render.
		GLES20.glEnable(GLES20.GL_BLEND);
	}

	/**
	 * Allocates a direct native-order buffer holding 20 floats, or 80 bytes, for the five-float
	 * interleaved vertices.
	 */
	public void setupMatrices() {
		vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertexBuffer.put(vertexData).position(0);

		cameraMatrix.idt();
		modelMatrix.idt();
		stMatrix.idt();

		modelMatrix.scale(1.0f, scaleY, 1.0f);
		modelMatrix.rotate(SSZVector3.Z, rotation);
	}

	public void initProgram() {
		String vertShader = "" + "uniform mat4 u_cameraMatrix;\n"
				+ "uniform mat4 u_modelMatrix;\n" + "uniform mat4 u_stMatrix;\n"
				+ "attribute vec4 a_position;\n" + "attribute vec4 a_texCoord;\n"
				+ "varying vec2 v_texCoord;\n" + "void main() {\n"
				+ "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
				+ "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" + "}\n";

		String fragShader = "" + "precision mediump float;\n"
				+ "varying vec2 v_texCoord;\n" + "uniform sampler2D u_texture;\n"
				+ "uniform vec2 xUnit;\n" + "uniform vec4 coeffs;\n"
                + "uniform vec4 coeffs2;\n" + "uniform int isuv;\n";
        // When the quad is rotated by 180 degrees its x direction is reversed, so the sample
        // offsets are mirrored here to keep each channel matching its neighbour's place in the
        // output order.
        if(rotation==180)
			fragShader+= "void main() {\n" + "if(isuv == 0){\n"
										   + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
										   + "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
										   + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
										   + "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
				+ "}else{\n"
				+ "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
				+ "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
				+ "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
				+ "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
				+ "}\n" +
				"}\n";
        else
            fragShader+= "void main() {\n" + "if(isuv == 0){\n"
                                           + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 1.5 * xUnit).rgb);\n"
                                           + "  gl_FragColor.g = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
                                           + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 0.5 * xUnit).rgb);\n"
                                           + "  gl_FragColor.a = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
                + "}else{\n"
                + "  gl_FragColor.r = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
                + "  gl_FragColor.g = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord - 0.5 * xUnit).rgb);\n"
                + "  gl_FragColor.b = coeffs.a + dot(coeffs.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
                + "  gl_FragColor.a = coeffs2.a + dot(coeffs2.rgb,texture2D(u_texture,v_texCoord + 1.5 * xUnit).rgb);\n"
                + "}\n" +
                "}\n";

		// Each failed lookup below returns early with initialized still false, and the next render
		// recompiles from scratch.
		program = GlThreadState.create(vertShader, fragShader);
		if (null == program) {
			return;
		}
		positionHandle = program.getAttribLocation("a_position");
		GlUtil.checkGlError("glGetAttribLocation aPosition");
		if (positionHandle == -1) {
			return;
		}
		texCoordHandle = program.getAttribLocation("a_texCoord");
		GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
		if (texCoordHandle == -1) {
			return;
		}
		cameraMatrixHandle = program.getUniformLocation("u_cameraMatrix");
		GlUtil.checkGlError("glGetUniformLocation uMVPMatrix");
		if (cameraMatrixHandle == -1) {
			return;
		}
		modelMatrixHandle = program.getUniformLocation("u_modelMatrix");
		GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
		if (modelMatrixHandle == -1) {
			return;
		}
		stMatrixHandle = program.getUniformLocation("u_stMatrix");
		GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
		if (stMatrixHandle == -1) {
			return;
		}
		xUnitHandle = program.getUniformLocation("xUnit");
		GlUtil.checkGlError("glGetUniformLocation mxUnitHandle");
		if (xUnitHandle == -1) {
			return;
		}
		textureHandle = program.getUniformLocation("u_texture");
		GlUtil.checkGlError("glGetUniformLocation glUniformTexture");
		if (textureHandle == -1) {
			return;
		}
		coeffsHandle = program.getUniformLocation("coeffs");
		GlUtil.checkGlError("glGetUniformLocation mcoeffsHandle");
		if (coeffsHandle == -1) {
			return;
		}
        coeffs2Handle = program.getUniformLocation("coeffs2");
        GlUtil.checkGlError("glGetUniformLocation mcoeffsHandle");
        if (coeffs2Handle == -1) {
            return;
        }
		isUvHandle = program.getUniformLocation("isuv");
		GlUtil.checkGlError("glGetUniformLocation mIsUvHandle");
		if (isUvHandle == -1) {
			return;
		}

		initialized = true;
	}

	public void release() {
		// Rotation is kept, so the next setup rebuilds the same model matrix and shader.
		if (program != null) {
			program.release();
			program = null;
		}
		initialized = false;
	}

	/**
	 * Must be called before render, because render divides by width to get the texel step and
	 * derives every viewport from these values.
	 */
	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public void setFormat(int format) {
		this.format = format;
	}
}
