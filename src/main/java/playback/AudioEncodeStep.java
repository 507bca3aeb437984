/*
 * Runs one audio copy worker thread under the ProcessStep lifecycle. start builds a new
 * AudioCopyWorker2 from the four stored collaborators and starts it. stop interrupts that worker,
 * waits for it to end and clears the field. Pause, resume and seek go to PlaybackActions, and
 * release does nothing.
 */
package playback;

import app.videoprocess.ProcessHandler;

import app.videoprocess.FaststartMuxer;

import app.audio.worker.BaseMediaThread;
import app.audio.worker.AudioCopyWorker2;

import media.AudioConfig;

import audio.AudioSource;

public class AudioEncodeStep implements ProcessStep {
  /**
   * Null before start and after stop; stop checks it, so a stop with no running worker does
   * nothing.
   */
  public BaseMediaThread worker;
  public final ProcessHandler callback;
  public final AudioConfig config;
  public final FaststartMuxer sink;
  public final AudioSource stats;

  public AudioEncodeStep(
      AudioConfig config,
      FaststartMuxer sink,
      ProcessHandler callback,
      AudioSource stats
  ) {
    this.config = config;
    this.callback = callback;
    this.sink = sink;
    this.stats = stats;
  }

  @Override
  public void start() {
    worker = new AudioCopyWorker2(config, sink, callback, stats);
    worker.start();
  }

  @Override
  public void stop() {
      if (worker != null) {
        worker.interrupt();
        try {
          // Blocks until the worker thread ends; if the calling thread is interrupted while
          // waiting, the worker is interrupted again and the field is still cleared.
          worker.join();
        }catch (InterruptedException e) {
          e.printStackTrace();
          worker.interrupt();
        }
        worker = null;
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
