/*
 * Builds the GL filter chain for one image layer. Filters in layers go before a generated
 * transform filter and filters in postLayers go after it. The transform's matrix is animated from
 * the clips' animation entries over time. renderImage or renderEmpty stores the chain in
 * currentLayer and hands it to the RenderTrackBuilder. setListener must be called before any
 * method that touches the listener.
 */
package app.media.render;

import android.graphics.Bitmap;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.animation.ActionTransform;
import app.filter2.BaseFilter;
import app.filter2.BitmapFilterGroup;
import app.filter2.GroupDrawer;
import app.filter2.TextureMatrixFilter;
import app.render.gl.GlFilter;
import app.video.splice.RenderTrack;
import graphics.Interpolator2;
import image.decode.BitmapLoader;
import templatefilter.BitmapOverlayFilter;
import templatefilter.TimeOffsetFilter;
import timeline.ParamInterpolator;

/**
 * 图片GL渲染器
 */
public class LayerRenderer {
  public String path;
  public List<GlFilter> layers = new ArrayList<>();
  public List<GlFilter> postLayers = new ArrayList<>();
  public GlFilter currentLayer;
  public long timeOffset; //允许图片有时间偏移
  public RenderTrack compositor;
  public List<ActionTransform> clips = new ArrayList<>();
  public RenderTrack.RenderTrackBuilder listener;
  public int width,height;

  public LayerRenderer(String path) {
    this.path = path;
  }

  /**
   * Shifts the range back by the accumulated offset; with offset 500, start 1000 and end 3000 the
   * builder gets 500 and 2500.
   */
  public void updateTimeRange(long start,long end){
    listener.setStartTime(start-timeOffset);
    listener.setEndTime(end-timeOffset);
  }

  /**
   * Builds the track once and caches it, so later changes to the builder do not reach an already
   * built compositor.
   */
  public RenderTrack obtainCompositor() {
    if (compositor == null)
      compositor = listener.build();
    
    return compositor;
  }

  /**
   * captureTime starts at 0 and is passed through each time-offset or overlay filter in order. The
   * sum delays the start of the animated transform.
   */
  public void renderImage(String name, long start,long end) throws FileNotFoundException {
    Bitmap bitmap = BitmapLoader.loadBitmap(path,name);
    // When loading yields null, width and height keep their previous values.
    if (bitmap != null) {
      width = bitmap.getWidth();
      height = bitmap.getHeight();
    }
    BitmapFilterGroup group = new BitmapFilterGroup(bitmap);
    long captureTime = 0;
    for (GlFilter filter : layers) {
      // Each layer must be a BaseFilter, or this cast throws ClassCastException.
      group.addFilter((BaseFilter) filter);
      if (filter instanceof TimeOffsetFilter) {
        captureTime = ((TimeOffsetFilter)filter).applyOffset(captureTime);
      } else if (filter instanceof BitmapOverlayFilter) {
        BitmapOverlayFilter bitmapOverlayFilter = (BitmapOverlayFilter) filter;
        captureTime = bitmapOverlayFilter.addDuration(captureTime);
        // Overlay filters receive the same decoded bitmap as the group.
        bitmapOverlayFilter.setBitmap(bitmap);
      }
    }
    // The transform sits between the pre and post layers; its animation starts at start plus the
    // summed capture time.
    group.addFilter(new TextureMatrixFilter(start+ captureTime,end, false,createAnimationMatrix(start+captureTime,end)));
    for (GlFilter filter : postLayers) {
      group.addFilter((BaseFilter) filter);
    }
    this.currentLayer = group;
    this.listener.setFilter(group);
  }


  /**
   * Same ordering as renderImage but with no bitmap, no capture-time shift, and the transform's
   * boolean flag set to true.
   */
  public void renderEmpty(long start,long end) {
    GroupDrawer group = new GroupDrawer();
    for (GlFilter filter : layers) {
      group.addDrawer((BaseFilter) filter);
    }
    group.addDrawer(new TextureMatrixFilter(start,end,true,createAnimationMatrix(start,end)));
    for (GlFilter filter : postLayers) {
      group.addDrawer((BaseFilter) filter);
    }
    this.currentLayer = group;
    this.listener.setFilter(group);
  }

  public void addLayer(GlFilter layer) {
    if (layer != null)
      layers.add(layer);
  }

  public void addClip(ActionTransform clip){
    clips.add(clip);
  }

  /**
   * Offsets accumulate: calling with 200 and then 300 gives 500.
   */
  public void addTimeOffset(long base){
    timeOffset += base;
  }

  public void addPostLayer(GlFilter layer) {
    if (layer != null)
      postLayers.add(layer);
  }

  public int getHeight() {
    return height;
  }

  /**
   * Each call returns a new interpolator over [start, end] that reads the clips list live at every
   * frame.
   */
  public final ParamInterpolator createAnimationMatrix(long start,long end){
    return new ParamInterpolator<SSZMatrix4>(start,end) {

      // Set from the video size in configureRotated; translation fractions are multiplied by these
      // values.
      public int viewWidth, viewHeight;

      @Override
      public void configureRotated (int renderWidth, int renderHeight, int videoWidth, int videoHeight,int rotation) {
        viewWidth = videoWidth;
        viewHeight = videoHeight;
        super.configureRotated(renderWidth, renderHeight, videoWidth, videoHeight, rotation);
      }

      @Override
      public SSZMatrix4 interpolate (SSZMatrix4 matrix4, long timeRelative) {
        //在time时间点处，决定值
        for (ActionTransform clip:clips) {
          for (AnimationEntity entity : clip.getAction().getAnimationList()) {
            // Clip start plus entry begin and end are scaled by 1000 to the units of timeRelative.
            long startTime = (clip.getStartTime() + entity.getBegin()) * 1000L;
            long endTime = (clip.getStartTime() + entity.getEnd()) * 1000L;
            // Bounds are inclusive. Because idt() resets the matrix, a later matching entry
            // replaces an earlier one. With no match, the incoming matrix is returned unchanged.
            if (timeRelative >= startTime && timeRelative <= endTime) {
              matrix4.idt();
              // Example: startTime 1000000, endTime 3000000 and timeRelative 2000000 give a ratio
              // of 0.5.
              float ratio = (timeRelative - startTime) * 1.0f / (endTime - startTime);
              float rationX = Interpolator2.INSTANCE.lerp(entity.getBeginParamEntity().getParam1(), entity.getEndParamEntity().getParam1(), ratio);
              float rationY = Interpolator2.INSTANCE.lerp(entity.getBeginParamEntity().getParam2(), entity.getEndParamEntity().getParam2(), ratio);
              // param3 is an offset from unit scale: an interpolated 0 keeps the size and 0.5
              // gives 1.5.
              float scale = Interpolator2.INSTANCE.lerp(entity.getBeginParamEntity().getParam3(), entity.getEndParamEntity().getParam3(), ratio)+1f;
              float rotate = Interpolator2.INSTANCE.lerp(entity.getBeginParamEntity().getParam4(), entity.getEndParamEntity().getParam4(), ratio);
              // Translation is applied before scale and rotation, and param1 and param2 are
              // fractions of the video width and height.
              matrix4.translate(rationX*viewWidth, rationY*viewHeight, 0);
              matrix4.scale(scale,scale,1f);
              matrix4.rotate(SSZVector3.Z,rotate);
            }
          }
        }
        return matrix4;
      }
    };
  }

  public GlFilter getCurrentLayerFilter(){
    return currentLayer;
  }

  public RenderTrack getCompositor() {
    return compositor;
  }

  public long getTimeOffset() {
    return timeOffset;
  }

  public int getWidth() {
    return width;
  }

  public void setListener(RenderTrack.RenderTrackBuilder listener) { this.listener = listener; }
}
