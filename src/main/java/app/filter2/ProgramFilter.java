/*
 * Holds a filter's shader program and releases it after the base release.
 */
package app.filter2;

import app.render.gl.GlFilter;
import glcore.GlThreadState;

public abstract class ProgramFilter extends GlFilter {
  public GlThreadState shaderProgram;

  @Override public void release() {
    super.release();
    if (shaderProgram != null) {
      shaderProgram.release();
      shaderProgram = null;
    }
  }
}
