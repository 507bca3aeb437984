/*
 * Draws a still image, taken from a bitmap or an image file path, as a blended quad while the
 * timestamp lies within its time range. The constructor registers camera, model,
 * texture-transform, vertex and texture params with the base filter. draw and onPreDraw build the
 * program on first use inside the range and release it after the end, and beforeDraw and afterDraw
 * wrap each draw in alpha blending.
 */
package app.filter2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;

import timeline.ParamInterpolator;
import timeline.TimeRange;
import params.AttributeParam;
import params.MatrixParam;
import params.TextureParam;
import params.UniformParam;

public class BitmapTextureFilter extends BaseFilter {

  public final TimeRange timeRange;

  /**
   * Passes a null bitmap and a null interpolator, so the model matrix param gets no interpolator.
   */
  public BitmapTextureFilter(long start, long end, String imgPath, float[] rect, int rotation) {
    this(start, end, null, imgPath, rect, rotation, null);
  }

  public BitmapTextureFilter(long start, long end, Bitmap bitmap, String imgPath,
      float[] rect, int rotation, ParamInterpolator<SSZMatrix4> matrixProvider) {
    super(null, VERTEX_SHADER, FRAGMENT_SHADER, false);
    // create time range
    this.timeRange =
        new TimeRange(TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

    // rotation goes to the camera matrix param, and rect goes to the vertex attribute param.
    addDrawer(new UniformParam("u_cameraMatrix", false, rotation));
    MatrixParam model = new MatrixParam("u_modelMatrix");
    model.setInterpolator(matrixProvider);
    addDrawer(model);
    addDrawer(new MatrixParam("u_stMatrix", false));
    addDrawer(new AttributeParam("a_texCoord", "a_position", false, rect));
    // A bitmap takes precedence over imgPath. With neither, a texture param is built with only the
    // false flag.
    if(bitmap == null && TextUtils.isEmpty(imgPath)) {
      addDrawer(new TextureParam("u_texture", false));
    }else if(bitmap != null){
      addDrawer(new TextureParam("u_texture", bitmap));
    } else {
      addDrawer(new TextureParam("u_texture", imgPath));
    }
  }

  @Override
  public void beforeDraw() {
    super.beforeDraw();
    // Blending is enabled after the base setup and disabled again in afterDraw, so later draws
    // start with blending off.
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
  }

  @Override
  public void afterDraw() {
    super.afterDraw();
    GLES20.glDisable(GLES20.GL_BLEND);
  }

  @Override
  public void draw(SurfaceTexture surfaceTexture, long timestamp) {
    // Timestamps are in microseconds, matching the converted range. Past the end, a loaded program
    // is released.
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

  private final static String VERTEX_SHADER =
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

  private final static String FRAGMENT_SHADER = "precision mediump float;\n"
      + "varying vec2 v_texCoord;\n"
      + "uniform sampler2D u_texture;\n"
      + "void main() {\n"
      + "  gl_FragColor = texture2D(u_texture, v_texCoord);\n"
      + "}\n";

}
