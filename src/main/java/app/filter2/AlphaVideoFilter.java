/*
 * Draws a video or bitmap frame whose left half holds colour and whose right half holds a matching
 * mask, and composites it over what is already in the framebuffer. The constructor registers the
 * camera, model, texture-transform, vertex and texture params with the base filter. draw and
 * onPreDraw build the program on first use while the timestamp is inside the time range, and
 * release it once the timestamp is past the end. The vertex shader derives a second texture
 * coordinate shifted half a texture to the right, and the fragment shader takes alpha from that
 * sample's red channel.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import timeline.ParamInterpolator;
import timeline.TimeRange;
import params.MatrixParam;
import params.ShaderParam;
import params.TextureParam;
import params.UniformParam;

// This filter draws a combined image, which contains the video colour on its left half and
// the alpha channel (read from the red component) on its right half
public class AlphaVideoFilter extends BaseFilter {

  /**
   * Start and end arrive in milliseconds and are stored in microseconds, so the timestamps given
   * to draw and onPreDraw are compared as microseconds.
   */
  public final TimeRange timeRange;

  public AlphaVideoFilter(long start, long end, boolean isOes){
    this(start,end,isOes,null,0,null);
  }

  public AlphaVideoFilter(long start, long end, boolean isOes,int scaleType){
    this(start,end,isOes,null,scaleType,null);
  }

  /**
   * isOes picks the OES shader, the external texture param and alphaVertices, and the bitmap is
   * then ignored. Otherwise a bitmap texture is used if one is given, and a 2D texture param
   * flagged false if not.
   */
  public AlphaVideoFilter(long start, long end, boolean isOes,Bitmap bitmap,int scaleType,ParamInterpolator<SSZMatrix4> matrixProvider) {
    super(null,
        VERTEX_SHADER,
        isOes?OES_FRAGMENT_SHADER:FRAGMENT_SHADER, false);
    // create time range
    this.timeRange =
        new TimeRange(TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

    addDrawer(new UniformParam("u_cameraMatrix", false));
    MatrixParam model = new MatrixParam("u_modelMatrix");
    model.setInterpolator(matrixProvider);
    addDrawer(model);
    addDrawer(new MatrixParam("u_stMatrix", isOes));
    addDrawer(new AlphaVertexAttribute("a_texCoord", "a_position", isOes,scaleType));
    if(isOes){
      addDrawer(new TextureParam("u_texture",isOes));
    }else if(bitmap != null){
      addDrawer(new TextureParam("u_texture",bitmap));
    }else{
      addDrawer(new TextureParam("u_texture",false));
    }
  }

  @Override
  public void draw(SurfaceTexture surfaceTexture, long timestamp) {
    // Before the range starts nothing happens; after it ends, a loaded program is released.
    if (timeRange.contains(timestamp)) {
      if (!ready) loadProgram();
      super.draw(surfaceTexture, timestamp);
    } else if (timestamp > timeRange.end() && ready) {
      release();
    }
  }

  @Override public void onPreDraw(int[] textures, int count, long timestamp) {
    if (timeRange.contains(timestamp)) {
      if (!ready) loadProgram();
      super.onPreDraw(textures, count, timestamp);
    } else if (timestamp > timeRange.end() && ready) {
      release();
    }
  }

  @Override public void beforeDraw() {
    GLES20.glEnable(GLES20.GL_BLEND);
    // Source colour is added in full and the destination is scaled by one minus the source alpha,
    // so the mask's red value sets how much of the underlying image stays visible.
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
  }

  @Override public void afterDraw() {
    GLES20.glDisable(GLES20.GL_BLEND);
  }

  /**
   * Feeds both a_position and a_texCoord from one buffer of five floats per vertex (x, y, z, u,
   * v), with four vertices in triangle-strip order.
   */
  public static class AlphaVertexAttribute extends ShaderParam<FloatBuffer> {
    public int positionLoc;
    /**
     * u runs from 0 to 0.5, so only the colour half is addressed; v is 0 at the bottom edge. The
     * array named vertices below reverses v.
     */
    public float[] alphaVertices = new float[] {
        // xyz,uv
        -1F, -1F, 0F, 0F, 0F, 1F, -1F, 0F, 0.5F, 0F, -1F, 1F, 0F, 0F, 1F, 1F, 1F, 0F, 0.5F, 1F,
    };
    public float[] vertices = new float[] {
        // xyz,uv
        -1F, -1F, 0F, 0F, 1F, 1F, -1F, 0F, 0.5F, 1F, -1F, 1F, 0F, 0F, 0F, 1F, 1F, 0F, 0.5F, 0F,
    };
    public String positionName;
    public boolean useAlpha;
    public int scaleType;

    public AlphaVertexAttribute(String name, String positionName, boolean useAlpha, int scaleType) {
      super(name, null);
      this.positionName = positionName;
      this.useAlpha = useAlpha;
      this.scaleType = scaleType;
    }

    @Override public int create(int programId, int viewWidth, int viewHeight, int videoWidth, int videoHeight,
        int cameraOrientation, boolean flipped) {
      location = GLES20.glGetAttribLocation(programId, name);
      positionLoc = GLES20.glGetAttribLocation(programId, positionName);

      float[] allVertices;
      if (useAlpha) {
        allVertices = alphaVertices;
      } else {
        allVertices = vertices;
      }
      // With any scale type other than 0 or 2, the quad keeps the video's own size. Example for
      // scale type 0: a 1080x1920 view gives vRatio 540 / 1920 = 0.28125; a 720x1280 video has
      // dstRatio 0.5625, which is larger, so dstW = (int)(0.28125 * 1280) = 360 and dstH stays
      // 1280.
      int dstW = videoWidth, dstH = videoHeight;
      // scale type 0 fits the quad inside the view, 2 makes it cover the view
      if (scaleType == 0 || scaleType == 2) {
        float dstRatio = 1.0f * videoWidth / videoHeight;
        float vRatio = 1.0f * viewWidth / 2.0f / viewHeight;
        if (scaleType == 0 && dstRatio > vRatio
            || scaleType == 2 && !(dstRatio > vRatio)) {
          dstW = (int) (vRatio * dstH);
        } else {
          dstH = (int) (dstW / vRatio);
        }
      }
      // Only x and y are overwritten, in the array itself. -dstW / 2 is integer division, so a
      // width of 361 gives -180 and 180.
      allVertices[0] = -dstW / 2;
      allVertices[1] = -dstH / 2;
      allVertices[5] = dstW / 2;
      allVertices[6] = -dstH / 2;
      allVertices[10] = -dstW / 2;
      allVertices[11] = dstH / 2;
      allVertices[15] = dstW / 2;
      allVertices[16] = dstH / 2;

      // The buffer is direct and in native byte order because glVertexAttribPointer reads it from
      // client memory.
      value = ByteBuffer.allocateDirect(allVertices.length * 4)
          .order(ByteOrder.nativeOrder())
          .asFloatBuffer();
      value.put(allVertices).position(0);
      return 0;
    }

    @Override public void bind(SurfaceTexture surfaceTexture, long timestamp) {
      // Positions start at float 0 and texture coordinates at float 3, each with a 20-byte stride.
      // The cursor is reset because the previous bind left it at 3.
      value.position(0);
      GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 5 * 4, value);
      GLES20.glEnableVertexAttribArray(positionLoc);

      value.position(3);
      GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 5 * 4, value);
      GLES20.glEnableVertexAttribArray(location);
    }

    @Override public void unbind() {
      GLES20.glDisableVertexAttribArray(location);
      GLES20.glDisableVertexAttribArray(positionLoc);
    }
  }

  /**
   * Both fragment shaders sample the texture twice and put the mask sample's red value into the
   * colour sample's alpha. They differ only in sampler type.
   */
  private static final String OES_FRAGMENT_SHADER =
      " #extension GL_OES_EGL_image_external : require\n"
      + " precision mediump float;\n"
      + " varying vec2 v_texCoord;\n"
      + " varying vec2 v_texCoordAlpha;\n"
      + " uniform samplerExternalOES u_texture;\n"
      + " void main(){\n"
      + "  vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n"
      + "  vec4 rgb = texture2D(u_texture, v_texCoord);\n"
      + "  rgb.a = alpha.r;\n"
      + "  gl_FragColor = rgb;\n"
      + " }";

  private static final String FRAGMENT_SHADER =
      " precision mediump float;\n"
          + " varying vec2 v_texCoord;\n"
          + " varying vec2 v_texCoordAlpha;\n"
          + " uniform sampler2D u_texture;\n"
          + " void main(){\n"
          + " vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n"
          + " vec4 rgb = texture2D(u_texture, v_texCoord);\n"
          + " rgb.a = alpha.r;\n"
          + " gl_FragColor = rgb;\n"
          + " }";

  /**
   * 0.5 is added to u before the stMatrix transform, so the colour and mask samples go through the
   * same texture transform.
   */
  private static final String VERTEX_SHADER =
      "uniform mat4 u_cameraMatrix;\n"
      + "uniform mat4 u_modelMatrix;\n"
      + "uniform mat4 u_stMatrix;\n"
      + "attribute vec4 a_position;\n"
      + "attribute vec4 a_texCoord;\n"
      + "varying vec2 v_texCoord;\n"
      + "varying vec2 v_texCoordAlpha;\n"
      + "void main() {\n"
      + "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
      + " v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
      + " vec4 alpha_texCoord = vec4(a_texCoord.x + 0.5, a_texCoord.y,a_texCoord.z,a_texCoord.w);\n"
      + " v_texCoordAlpha = (u_stMatrix * alpha_texCoord).xy;\n"
      + " }\n";

}
