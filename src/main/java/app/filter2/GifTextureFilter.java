/*
 * Plays an animated GIF as a blended quad within a time range, choosing frames by elapsed
 * timestamp. The filter registers its params like the other textured filters and keeps the
 * GifTexture in a field so setTimestamp can seek it. GifTexture decodes the file in create,
 * uploads a frame into its own texture during bind whenever the frame changes, and frees the
 * texture and decoder on release. When created with the flipped flag, it instead samples an id
 * handed to it through setTextureId. Each bind takes a unit from the shared GlTextureUnit.count
 * and has to be matched by an unbind.
 */
package app.filter2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.sysalia.mediautils.gif.GifOptions;
import com.dalveren.sz.sysalia.mediautils.gif.GifTexImage2D;
import com.dalveren.sz.sysalia.mediautils.gif.InputSource;
import java.util.concurrent.TimeUnit;

import glcore.GlTextureUnit;
import glcore.GlUtil;
import timeline.ParamInterpolator;
import timeline.TimeRange;
import params.AttributeParam;
import params.MatrixParam;
import params.ShaderParam;
import params.UniformParam;

public class GifTextureFilter extends BaseFilter {

  public final TimeRange timeRange;
  public GifTexture gifTexture;

  public GifTextureFilter(long start, long end, String gifPath, float[] rect, int rotation) {
    this(start, end, gifPath, rect, rotation, null);
  }

  public GifTextureFilter(long start, long end, String gifPath, float[] rect, int rotation,
      ParamInterpolator<SSZMatrix4> matrixProvider) {
    super(null, VERTEX_SHADER, FRAGMENT_SHADER, false);
    // create time range
    this.timeRange =
        new TimeRange(TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));

    addDrawer(new UniformParam("u_cameraMatrix", false, rotation));
    MatrixParam model = new MatrixParam("u_modelMatrix");
    model.setInterpolator(matrixProvider);
    addDrawer(model);
    addDrawer(new MatrixParam("u_stMatrix", false));
    this.gifTexture = new GifTexture("u_texture", gifPath, timeRange.start(), timeRange.end());
    addDrawer(gifTexture);
    addDrawer(new AttributeParam("a_texCoord", "a_position", false, rect));
  }

  @Override
  public void beforeDraw() {
    super.beforeDraw();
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

  /**
   * The seek takes effect at the next bind.
   */
  @Override public void setTimestamp(long timestamp) {
    if(gifTexture != null) {
      gifTexture.seekTo(timestamp);
    }
  }

  public class GifTexture extends ShaderParam<Integer> {

    public int textureUnit;
    public int textureId;
    public final String gifPath;
    public int frameIndex = 0;
    public GifTexImage2D gifImage;
    /**
     * Display time of the current frame, in microseconds.
     */
    public long frameDuration;
    public int frameCount;
    /**
     * Timestamp at which the current frame was uploaded; -1 makes the next bind upload a frame and
     * restart timing.
     */
    public long startTime;
    /**
     * When true, the texture comes from setTextureId and is not deleted on release.
     */
    public boolean preloaded;
    public final long rangeStart;
    public final long rangeEnd;

    public GifTexture(String name, String gifPath, long rangeStart, long rangeEnd) {
      super(name, 0);
      this.gifPath = gifPath;
      this.rangeStart = rangeStart;
      this.rangeEnd = rangeEnd;
    }

    /**
     * Ignored unless preloaded, so a texture this param created is never replaced.
     */
    @Override public void setTextureId(int id) {
      if(preloaded){
        textureId = id;
      }
    }

    @Override public int create(int programId, int viewWidth, int viewHeight, int videoWidth, int videoHeight,
        int cameraOrientation, boolean flipped) {
      location = GLES20.glGetUniformLocation(programId, name);
      // The flipped flag passed to create doubles as the preloaded switch.
      preloaded = flipped;
      if(!preloaded){
        // A decode exception is swallowed; on a first create gifImage stays null, frameCount is 0,
        // and bind only binds the texture.
        try {
          GifOptions opts = new GifOptions();
          gifImage = new GifTexImage2D(new InputSource.FileSource(gifPath), opts);
        } catch (Exception e) {}

        if(gifImage != null){
          frameCount = gifImage.getNumberOfFrames();
        } else {
          frameCount = 0;
        }

        // Both are set to -1 so the first bind starts at frame 0 and uploads it.
        frameIndex = -1;
        startTime = -1;
        textureId = GlUtil.createTexture();
      }
      return textureId;
    }

    @Override public void bind(SurfaceTexture surfaceTexture, long timestamp) {
      // Reads the shared unit counter and advances it, so a param bound after this one gets the
      // next unit.
      textureUnit = GlTextureUnit.count;
      GLES20.glActiveTexture(textureUnit + GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
      if(gifImage == null){
        GLES20.glUniform1i(location, textureUnit);
        GlTextureUnit.count++;
        return;
      }
      // Runs on the first bind after create, release or a seek: it uploads the frame and starts
      // its timer at this timestamp.
      if(startTime < 0){
        if(frameIndex < 0){
          frameIndex = 0;
        }
        gifImage.seekToFrame(frameIndex);
        gifImage.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
        startTime = timestamp;
        frameDuration = TimeUnit.MILLISECONDS.toMicros(gifImage.getFrameDuration(frameIndex));
      }
      int overPlus = 0;
      int oldFrameIndex = frameIndex;
      // skip every frame whose display time has already elapsed
      while (timestamp - startTime >= frameDuration + overPlus){
        frameIndex++;
        if(frameIndex >= frameCount){
          frameIndex = 0;
        }
        overPlus += TimeUnit.MILLISECONDS.toMicros(gifImage.getFrameDuration(frameIndex));
      }
      // The new frame's timer starts now, so the 50 ms from the example above is not carried over.
      // The upload happens only when the frame changed.
      if(oldFrameIndex != frameIndex){
        gifImage.seekToFrame(frameIndex);
        startTime = timestamp;
        frameDuration = TimeUnit.MILLISECONDS.toMicros(gifImage.getFrameDuration(frameIndex));
        gifImage.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
      }
      GLES20.glUniform1i(location, textureUnit);
      GlTextureUnit.count++;
    }

    @Override public void unbind() {
      GLES20.glActiveTexture(textureUnit + GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
      GlTextureUnit.count--;
    }

    @Override public void release() {
      // Only a texture made by create is deleted; a preloaded id is just dropped.
      if(textureId != -1 && !preloaded) {
        int[] textures = new int[1];
        textures[0] = textureId;
        GLES20.glDeleteTextures(1, textures, 0);
        textureId = -1;
      } else {
        textureId = -1;
      }
      frameIndex = -1;
      startTime = -1;
      if (gifImage != null) {
        gifImage.recycle();
      }
    }

    @Override public String toString() {
      return "SSZUniformGifTexture:" + name + ", ,the textureId:" + textureId;
    }

    public void seekTo(long timestamp){
      if(gifImage != null){
        // This reset makes the next bind upload the frame chosen by the seek and restart timing
        // from it.
        startTime = -1;
        long duration = TimeUnit.MILLISECONDS.toMicros(gifImage.getDuration());
        int count = gifImage.getNumberOfFrames();
        // Picks the frame in proportion to the position within one loop, ignoring individual frame
        // durations. Example: a 1000 ms GIF with 10 frames at 2350000 µs gives 350000 / 1000000 *
        // 10 = 3.5, which is frame 3.
        frameIndex = (int) (((timestamp % duration) * 1.0f) / duration * count);
        gifImage.seekToFrame(frameIndex);
      }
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
