/*
 * Delegates the whole lifecycle to a VideoPreviewView; with a null view every call does nothing.
 * start hands the filter, callback and config to the view, but only when config is non-null and
 * hardwareAccel is true.
 */
package playback;

import app.videoprocess.ProcessHandler;

import media.VideoConfig;

import render.FrameRenderer;

import com.dalveren.videorecorder.videoengine.view.VideoPreviewView;

public class VideoTranscodeStep implements ProcessStep {
  public final ProcessHandler callback;
  public final VideoConfig config;
  public final VideoPreviewView view;
  public final FrameRenderer filter;
  public VideoTranscodeStep(VideoConfig config,  VideoPreviewView view,
      ProcessHandler callback,
      FrameRenderer filter) {
    this.config = config;
    this.callback = callback;
    this.filter = filter;
    this.view = view;
  }
  @Override
  public void resume() {
      if(view != null) {
        view.resume();
      }
  }

  @Override
  public void pause() {
      if(view != null) {
        view.pause();
      }
  }

  @Override
  public void release() {
      if(view != null) {
        view.release();
      }
  }

  @Override
  public void seekTo(long position) {
    if(view != null) {
      view.seekTo(position);
    }
  }

  @Override
  public void start() {
    // With hardwareAccel false, start does nothing, while pause, resume, seek, release and stop
    // still reach the view.
    if(config != null) {
      if (config.hardwareAccel) {
        if(view != null) {
          view.start(filter, callback, config);
        }
      }
    }
  }

  @Override
  public void stop() {
    if(view != null) {
      view.stop();
    }
  }
}
