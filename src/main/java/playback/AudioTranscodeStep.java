/*
 * Wraps an AudioCodecController. start creates and starts a new one with 0L as its last argument.
 * Each other lifecycle call passes to it only while it exists, so calls before start or after stop
 * do nothing. stop stops the controller and drops it.
 */
package playback;

import app.videoprocess.ProcessHandler;

import media.AudioConfig;

import audio.AudioSource;

import app.audio.worker.AudioCodecController;

public class AudioTranscodeStep implements ProcessStep {
  public AudioCodecController worker;
  public final AudioConfig config;
  public final ProcessHandler callback;
  public final AudioSource stats;
  public AudioTranscodeStep(AudioConfig config,
      ProcessHandler callback, AudioSource stats) {
    this.config = config;

    this.callback = callback;
    this.stats = stats;
  }
  @Override
  public void resume() {
      if(worker != null) {
        worker.pause();
      }
  }

  @Override
  public void pause() {
      if(worker != null) {
        worker.endInput();
      }
  }

  @Override
  public void release() {
      if(worker != null) {
        worker.resume();
      }
  }

  @Override
  public void seekTo(long position) {
      if(worker != null) {
        worker.seekTo(position);
      }
  }

  @Override
  public void start() {
    worker = new AudioCodecController(config, callback, stats, 0L);
    worker.start();
  }

  @Override
  public void stop() {
      if(worker != null) {
        // Clearing the field after stopping makes a second stop call do nothing.
        worker.stop();
        worker = null;
      }
  }
}
