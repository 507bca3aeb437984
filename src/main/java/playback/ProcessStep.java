/*
 * Lifecycle contract shared by the audio and video steps: start, stop, pause, resume, release and
 * seek.
 */
package playback;

public interface ProcessStep {
  void resume();
  void pause();
  void release();
  void seekTo(long position);
  void start();
  void stop();

}
