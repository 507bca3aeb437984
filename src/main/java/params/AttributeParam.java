package params;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The quad's vertex attributes: a position (xyz) and a texture coordinate (uv) a vertex, four
 * vertices in triangle-strip order bottom-left, bottom-right, top-left, top-right.
 * <p>
 * With rect (8 floats: those four corners as fractions 0..1 of the output, y down, as a sticker's
 * points are kept) the quad is placed on the output in pixels, for a top-left origin camera.
 * Without it the quad is centred and sized from the source aspect by scaleType: 0 fits inside the
 * output, 2 covers it, others stretch to it.
 * <p>
 * An external texture is oriented by its SurfaceTexture matrix; a 2D texture holds a bitmap with
 * its top row at t = 0, so its v runs the other way.
 */
public class AttributeParam extends ShaderParam<float[]> {
    public final String positionName;
    public final boolean external;
    public final float[] rect;
    public final int scaleType;
    public int positionLocation = -1;
    public FloatBuffer vertexBuffer;

    public AttributeParam(String texCoordName, String positionName, boolean external, float[] rect) {
        this(texCoordName, positionName, external, rect, 0);
    }

    public AttributeParam(String texCoordName, String positionName, boolean external, int scaleType) {
        this(texCoordName, positionName, external, null, scaleType);
    }

    private AttributeParam(String texCoordName, String positionName, boolean external, float[] rect,
            int scaleType) {
        super(texCoordName, new float[20]);
        this.positionName = positionName;
        this.external = external;
        this.rect = rect;
        this.scaleType = scaleType;
    }

    @Override
    public int create(int programId, int viewWidth, int viewHeight, int videoWidth, int videoHeight,
            int cameraOrientation, boolean flipped) {
        location = GLES20.glGetAttribLocation(programId, name);
        positionLocation = GLES20.glGetAttribLocation(programId, positionName);

        float[] vertices = value;
        for (int i = 0; i < 4; i++) {
            float x;
            float y;
            if (rect != null) {
                x = rect[i * 2] * videoWidth;
                y = rect[i * 2 + 1] * videoHeight;
            } else {
                float dstW = videoWidth;
                float dstH = videoHeight;
                if (scaleType == 0 || scaleType == 2) {
                    float dstRatio = 1.0f * videoWidth / videoHeight;
                    float srcRatio = 1.0f * viewWidth / viewHeight;
                    if (scaleType == 0 && dstRatio > srcRatio
                            || scaleType == 2 && !(dstRatio > srcRatio)) {
                        dstW = srcRatio * dstH;
                    } else {
                        dstH = dstW / srcRatio;
                    }
                }
                x = (i % 2 == 0 ? -dstW : dstW) / 2f;
                y = (i < 2 ? -dstH : dstH) / 2f;
            }
            float u = i % 2;
            float v = i < 2 ? 0f : 1f;
            vertices[i * 5] = x;
            vertices[i * 5 + 1] = y;
            vertices[i * 5 + 2] = 0f;
            vertices[i * 5 + 3] = u;
            vertices[i * 5 + 4] = external ? v : 1f - v;
        }
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
        return 0;
    }

    @Override
    public void bind(SurfaceTexture surfaceTexture, long timestamp) {
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    @Override
    public void unbind() {
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(location);
    }
}
