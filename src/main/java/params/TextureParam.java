package params;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import glcore.GlTextureUnit;
import glcore.GlUtil;

/**
 * The sampler uniform. With a bitmap or an image path the param uploads its own 2D texture in
 * create and deletes it on release; otherwise the texture (2D, or external for a SurfaceTexture) is
 * given from outside through setTextureId.
 */
public class TextureParam extends ShaderParam<Integer> {
    public final boolean external;
    public final Bitmap bitmap;
    public final String imagePath;
    public int textureUnit;
    public int textureId;
    /** True while textureId is a texture this param uploaded. */
    public boolean ownsTexture;

    public TextureParam(String name, boolean external) {
        this(name, external, null, null);
    }

    public TextureParam(String name, Bitmap bitmap) {
        this(name, false, bitmap, null);
    }

    public TextureParam(String name, String imagePath) {
        this(name, false, null, imagePath);
    }

    private TextureParam(String name, boolean external, Bitmap bitmap, String imagePath) {
        super(name, 0);
        this.external = external;
        this.bitmap = bitmap;
        this.imagePath = imagePath;
    }

    @Override
    public void setTextureId(int textureId) {
        if (!ownsTexture) {
            this.textureId = textureId;
        }
    }

    @Override
    public int create(int programId, int viewWidth, int viewHeight, int videoWidth, int videoHeight,
            int cameraOrientation, boolean flipped) {
        location = GLES20.glGetUniformLocation(programId, name);
        if (bitmap != null) {
            textureId = GlUtil.loadTexture(bitmap, false);
            ownsTexture = true;
        } else if (imagePath != null) {
            Bitmap decoded = BitmapFactory.decodeFile(imagePath);
            if (decoded != null) {
                textureId = GlUtil.loadTexture(decoded, true);
                ownsTexture = true;
            }
        }
        return ownsTexture ? textureId : 0;
    }

    @Override
    public void bind(SurfaceTexture surfaceTexture, long timestamp) {
        textureUnit = GlTextureUnit.count;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(target(), textureId);
        GLES20.glUniform1i(location, textureUnit);
        GlTextureUnit.count++;
    }

    @Override
    public void unbind() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(target(), 0);
        GlTextureUnit.count--;
    }

    @Override
    public void release() {
        if (ownsTexture) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
            ownsTexture = false;
        }
    }

    private int target() {
        return external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
    }
}
