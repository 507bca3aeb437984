/*
 * Starts video encoding along one of two paths and tears it down again. When hardware acceleration
 * is requested, start either runs a HardwareEncoderWorker or, when the convert scene is
 * blacklisted or autoRestart is set, pairs a CommonDecodeWorker and a CommonEncoderWorker that
 * share one FrameQueue. stop ends whichever workers exist. Pause, resume and seek go to
 * PlaybackActions.
 */
package playback;

import app.videoprocess.ProcessHandler;

import app.videoprocess.FaststartMuxer;

import media.VideoConfig;

import render.FrameRenderer;

import app.audio.worker.CommonDecodeWorker;
import app.audio.worker.CommonEncoderWorker;
import app.audio.worker.FrameQueue;
import app.audio.worker.HardwareEncoderWorker;

import app.resource.FFmpegLoader;
import com.dalveren.szconfigurationcenter.SceneType;

import video.config.VideoConfigManager;

import java.util.List;

public class VideoEncodeStep implements ProcessStep {

  public HardwareEncoderWorker hardRecorder;
  public CommonDecodeWorker softEncoder;
  public CommonEncoderWorker audioEncoder;
  public final List<FrameRenderer> filters;
  public final ProcessHandler callback;
  public final VideoConfig config;
  public final FaststartMuxer sink;
  /**
   * Created only on the software path and handed to both of its workers; stop does not clear it.
   */
  public FrameQueue sharedState;

  public VideoEncodeStep(VideoConfig config,
      FaststartMuxer sink, ProcessHandler callback,
      List<FrameRenderer> filters) {
    this.config = config;
    this.callback = callback;
    this.sink = sink;
    this.filters = filters;
  }

  @Override
  public void start() {
    // With a null config or with hardwareAccel false, start creates no worker at all.
    if(config != null) {
      if (config.hardwareAccel) {
        if (VideoConfigManager.getInstance().isInBlackList(SceneType.SCENE_CONVERT)
            || config.autoRestart) {
          // The software path needs FFmpegLoader.isAvailable(); otherwise no worker starts and the
          // callback receives an error instead.
          if (FFmpegLoader.isAvailable()) {
            sharedState = new FrameQueue();
            softEncoder = new CommonDecodeWorker(config, callback, sharedState, filters);
            audioEncoder = new CommonEncoderWorker(config, sink, callback, sharedState);
            softEncoder.start();
            audioEncoder.start();
          }else {
            callback.sendError(new Exception("Hard Or Soft both failed!"));
          }
        } else {
          hardRecorder = new HardwareEncoderWorker(config, sink, callback, filters);
          hardRecorder.start();
        }
      }
    }

  }

  @Override
  public void stop() {
      // The thread workers are interrupted and joined one after another, hardware first and then
      // the encoder; if a join is interrupted, that worker is interrupted again.
      if (hardRecorder != null) {
        hardRecorder.interrupt();
        try {
          hardRecorder.join();
        } catch (InterruptedException e) {
          e.printStackTrace();
          hardRecorder.interrupt();
        }
        hardRecorder = null;
      }
      if(audioEncoder != null) {
        audioEncoder.interrupt();
        try {
          audioEncoder.join();
        } catch (InterruptedException e) {
          e.printStackTrace();
          audioEncoder.interrupt();
        }
        audioEncoder = null;
      }
        if(softEncoder != null) {
          try {
            // Any Throwable from stop is swallowed and softEncoder then keeps its value, so a
            // later stop calls stop on it again.
            softEncoder.stop();
            softEncoder = null;
          }catch (Throwable ignored) {

          }
        }
  }

  @Override
  public void resume() {
    PlaybackActions.resumePlayer(this);
  }

  @Override
  public void pause() {
    PlaybackActions.pausePlayer(this);
  }

  @Override
  public void release() {

  }

  @Override
  public void seekTo(long position) {
    PlaybackActions.seekPlayer(this, position);
  }
}
