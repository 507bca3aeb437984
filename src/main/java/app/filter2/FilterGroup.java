/*
 * Runs one shader program over two lists of params in a single draw. The "before" params are bound
 * as they are, and each "after" param receives one incoming texture by index before it is bound.
 * createProgram creates every param against the program and keeps the last positive id returned by
 * a "before" param as the group's output texture. Rendering happens only in onPreDraw; draw and
 * updateGeometry do nothing.
 */
package app.filter2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.util.List;

import glcore.GlThreadState;
import params.ShaderParam;

public class FilterGroup extends ProgramFilter {

  public List<ShaderParam> beforeFilters, afterFilters;
  /**
   * Fixed at construction, with a null list counting as zero. Later changes in list size are not
   * seen.
   */
  public final int beforeCount, afterCount;
  public int lastResult;
  public String vertexSource, fragmentSource;

  public FilterGroup(List<ShaderParam> beforeFilters, List<ShaderParam> afterFilters,
      String vertexSource, String fragmentSource) {
    this.beforeFilters = beforeFilters;
    this.afterFilters = afterFilters;
    this.vertexSource = vertexSource;
    this.fragmentSource = fragmentSource;
    beforeCount = beforeFilters != null ? beforeFilters.size() : 0;
    afterCount = afterFilters != null ? afterFilters.size() : 0;
  }

  @Override
  public int getTextureId() {
    return lastResult;
  }

  @Override
  public void onPreDraw(int[] textures, int count, long timestamp) {
    // If program creation fails, ready stays false, nothing is drawn, and the next call tries
    // again.
    if (!ready) createProgram();
    if (ready) {
      shaderProgram.bind();
      for (int i = 0; i < beforeCount; i++) {
        ShaderParam filterParam = beforeFilters.get(i);
        filterParam.bind(null, timestamp);
      }

      // Texture i goes to after param i. With three after params and count 2, only the first two
      // are bound and later unbound.
      for (int i = 0; i < afterCount; i++) {
        if (i < count) {
          afterFilters.get(i).setTextureId(textures[i]);
          afterFilters.get(i).bind(null, timestamp);
        }else{
          break;
        }
      }

      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

      for (int i = 0; i < beforeCount; i++) {
        ShaderParam filterParam = beforeFilters.get(i);
        filterParam.unbind();
      }

      for (int i = 0; i < afterCount; i++) {
        if(i < count){
          afterFilters.get(i).unbind();
        }else{
          break;
        }
      }
      shaderProgram.unbind();
    }
  }

  @Override
  public void draw(SurfaceTexture st, long timestamp) {

  }

  @Override public void createProgram() {
    shaderProgram = GlThreadState.create(vertexSource, fragmentSource);
    if (shaderProgram != null) {
      for (int i = 0; i < beforeCount; i++) {
        ShaderParam filterParam = beforeFilters.get(i);
        int result = filterParam.create(shaderProgram.getProgramHandle(), viewWidth, viewHeight,
            width, height, rotation, flipped);
        // Results of zero or below are ignored, so a param that makes no texture does not replace
        // an earlier id.
        if (result > 0) {
          lastResult = result;
        }
      }
      for (int i = 0; i < afterCount; i++) {
        ShaderParam filterParam = afterFilters.get(i);
        filterParam.create(shaderProgram.getProgramHandle(), viewWidth, viewHeight, width, height,
            rotation, flipped);
      }
      ready = true;
    }
  }

  /**
   * super.release drops the shader program. Only the before params are released here, and only if
   * the group was ready.
   */
  @Override public void release() {
    super.release();
    if(ready) {
      for (int i = 0; i < beforeCount; i++) {
        beforeFilters.get(i).release();
      }
      ready = false;
    }
  }

  @Override public void updateGeometry() {

  }
}
