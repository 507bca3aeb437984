/*
 * Draws a quad spanning clip space from -1 to 1 as a triangle strip of 8 / 2 = 4 vertices, with GL
 * error checks before and after the draw.
 */
package app.gl

import android.opengl.GLES20
import app.gl2.floatBufferOf
import glcore.GlUtil
import java.nio.FloatBuffer

open class FullScreenQuad : FloatBufferShape() {

  override var buffer: FloatBuffer = floatBufferOf(*QUAD_VERTICES)

  override fun draw() {
    GlUtil.checkGlError("glDrawArrays start")
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)
    GlUtil.checkGlError("glDrawArrays end")
  }

  companion object {

    private val QUAD_VERTICES: FloatArray = floatArrayOf(
      -1f, -1f, 1f, -1f,
      -1f, 1f, 1f, 1f
    )

  }

}
