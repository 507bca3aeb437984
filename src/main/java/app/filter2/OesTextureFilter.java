/*
 * Draws an external OES texture, such as one fed by a SurfaceTexture, as a quad sized by the scale
 * type, setting GL state directly instead of through params. updateGeometry builds the camera, the
 * vertex buffer and the starting texture and model matrices, and it must run before draw, which
 * reads camera and vertexBuffer. createProgram looks up every attribute and uniform, creates the
 * texture, and sets ready only when all lookups succeed. draw then refreshes the matrices for the
 * timestamp and issues one triangle-strip draw.
 */
package app.filter2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import camera.MatrixHolder;
import camera.OrthoMatrixHolder;
import camera.PerspectiveMatrixHolder;
import glcore.GlThreadState;
import glcore.GlUtil;
import timeline.ParamInterpolator;

public class OesTextureFilter extends ProgramFilter {

  public int positionLoc;
  public int cameraMatrixLoc;
  public int modelMatrixLoc;
  public int stMatrixLoc;
  public int texCoordLoc;
  public FloatBuffer vertexBuffer;
  public MatrixHolder camera;
  public float[] vertices = new float[] {
      // xyz,uv
      -1F, -1F, 0F, 0F, 0F, 1F, -1F, 0F, 1F, 0F, -1F, 1F, 0F, 0F, 1F, 1F, 1F, 0F, 1F, 1F,
  };
  public SSZMatrix4 modelMatrix = new SSZMatrix4();
  public SSZMatrix4 stMatrix = new SSZMatrix4();
  public final ParamInterpolator<SSZMatrix4> matrixProvider;
  public final int scaleType;
  public boolean perspective;
  /**
   * createProgram leaves this unchanged when flipped is set; release sets it to -1.
   */
  public int textureId = -12345;

  public OesTextureFilter(int scaleType) {
    this(null, scaleType);
  }

  public OesTextureFilter(ParamInterpolator<SSZMatrix4> matrixProvider, int scaleType) {
    this.matrixProvider = matrixProvider;
    this.scaleType = scaleType;
  }

  @Override
  public void draw(SurfaceTexture st, long timestamp) {
    if (!ready) return;
    // With no rotation, the SurfaceTexture supplies the transform each frame. With a rotation, the
    // matrix built in updateGeometry is kept.
    if (rotation == 0 && st != null) {
      st.getTransformMatrix(stMatrix.val);
    }
    if (matrixProvider != null) {
      // The interpolator receives the current matrix, and its result replaces the field.
      modelMatrix = matrixProvider.interpolate(modelMatrix, timestamp);
    }
    shaderProgram.bind();
    // u_texture is never set, so it keeps the GL default of 0 and samples unit 0, where the
    // texture is bound here.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

    vertexBuffer.position(0);
    // Three position floats, then two texture floats per vertex, with a 20-byte stride.
    GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(positionLoc);

    vertexBuffer.position(3);
    GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
    GLES20.glEnableVertexAttribArray(texCoordLoc);

    GLES20.glUniformMatrix4fv(cameraMatrixLoc, 1, false, camera.matrix.val, 0);
    GLES20.glUniformMatrix4fv(modelMatrixLoc, 1, false, modelMatrix.val, 0);
    GLES20.glUniformMatrix4fv(stMatrixLoc, 1, false, stMatrix.val, 0);

    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(positionLoc);
    GLES20.glDisableVertexAttribArray(texCoordLoc);
    shaderProgram.unbind();
  }

  @Override public void updateGeometry() {
    if (perspective) {
      camera = new PerspectiveMatrixHolder(67, width, height);
      // height / 2 is integer division before the multiply. The ortho camera sits at the origin
      // instead.
      camera.position.set(0f, 0f, height / 2 * 1.73f);
      camera.offsetX = 0.0f;
      camera.viewHeight = height;
    } else {
      camera = new OrthoMatrixHolder(width, height);
      camera.position.set(0f, 0f, 0f);
    }
    camera.up.set(0f, 1f, 0f);
    camera.direction.set(0f, 0f, -1f);
    camera.update();

    float[] vertices = this.vertices;
    int dstW = width, dstH = height;
    // scale type 0 fits the quad inside the view, 2 makes it cover the view
    if (scaleType == 0 || scaleType == 2) {
      float dstRatio = 1.0f * width / height;
      float vRatio = 1.0f * viewWidth / viewHeight;
      if (scaleType == 0 && dstRatio > vRatio
          || scaleType == 2 && !(dstRatio > vRatio)) {
        dstW = (int) (vRatio * dstH);
      } else {
        dstH = (int) (dstW / vRatio);
      }
    }

    vertices[0] = -dstW / 2;
    vertices[1] = -dstH / 2;
    vertices[5] = dstW / 2;
    vertices[6] = -dstH / 2;
    vertices[10] = -dstW / 2;
    vertices[11] = dstH / 2;
    vertices[15] = dstW / 2;
    vertices[16] = dstH / 2;

    vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    vertexBuffer.put(vertices).position(0);
    // With a rotation, the texture coordinates are rotated about Z, flipped vertically and passed
    // to adjustOrigin.
    stMatrix.idt();
    if (rotation != 0) {
      stMatrix.rotate(SSZVector3.Z, rotation);
      stMatrix.scale(1f, -1f, 1f);
      stMatrix.adjustOrigin();
    }

    // draw uses this identity unless an interpolator replaces it.
    modelMatrix.idt();
  }

  @Override public void createProgram() {
    shaderProgram = GlThreadState.create(VERTEX_SHADER, FRAGMENT_SHADER);
    if (shaderProgram == null) return;

    positionLoc = shaderProgram.getAttribLocation("a_position");
    GlUtil.checkGlError("glGetAttribLocation aPosition");
    // Any lookup that returns -1 ends createProgram with ready false, so draw does nothing.
    if (positionLoc == -1) {
      return;
    }

    texCoordLoc = shaderProgram.getAttribLocation("a_texCoord");
    GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
    if (texCoordLoc == -1) {
      return;
    }

    cameraMatrixLoc = shaderProgram.getUniformLocation("u_cameraMatrix");
    GlUtil.checkGlError("glGetUniformLocation CameraMatrix");
    if (cameraMatrixLoc == -1) {
      return;
    }

    modelMatrixLoc = shaderProgram.getUniformLocation("u_modelMatrix");
    GlUtil.checkGlError("glGetUniformLocation ModelMatrix");
    if (modelMatrixLoc == -1) {
      return;
    }

    stMatrixLoc = shaderProgram.getUniformLocation("u_stMatrix");
    GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
    if (stMatrixLoc == -1) {
      return;
    }

    if (!flipped) {
      textureId = GlUtil.createOesTexture();
    }
    ready = true;
  }

  @Override public void release() {
    super.release();
    // Marking the id -1 keeps a second release from deleting it again.
    if (textureId != -1) {
      int[] textures = new int[1];
      textures[0] = textureId;
      GLES20.glDeleteTextures(1, textures, 0);
      textureId = -1;
    }
  }

  @Override
  public int getTextureId() {
    return textureId;
  }

  private static final String VERTEX_SHADER =
      "uniform mat4 u_cameraMatrix;\n"
          + "uniform mat4 u_modelMatrix;\n"
          + "uniform mat4 u_stMatrix;\n"
          + "attribute vec4 a_position;\n"
          + "attribute vec4 a_texCoord;\n"
          + "varying vec2 v_texCoord;\n"
          + "void main() {\n"
          + "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
          + "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
          + "}\n";

  private static final String FRAGMENT_SHADER =
      "#extension GL_OES_EGL_image_external : require\n"
          + "precision mediump float;\n"
          + "varying vec2 v_texCoord;\n"
          + "uniform samplerExternalOES u_texture;\n"
          + "void main() {\n"
          + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
          + "}\n";
}
