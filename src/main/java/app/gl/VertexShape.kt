/*
 * Base for GL shapes: vertexCount is the buffer's float limit divided by componentCount, and
 * stride is componentCount times 4 bytes, e.g. 8 for 2 components.
 */
package app.gl

import glcore.GlObject
import glcore.GlUtil
import java.nio.FloatBuffer

abstract class VertexShape : GlObject() {

    abstract val componentCount: Int

    val vertices: FloatArray = GlUtil.DEFAULT_VERTICES.copyOf()

    open val vertexCount: Int
        get() = buffer.limit() / componentCount

    open val stride: Int
        get() = componentCount * 4

    abstract val buffer: FloatBuffer

    abstract fun draw()

    var drawMode = 0

}
