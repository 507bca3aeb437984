/*
 * Static pause, resume and seek hooks for steps; each body is empty.
 */
package playback;

public final class PlaybackActions {
  public static void pausePlayer(ProcessStep player) {
  }

  public static void resumePlayer(ProcessStep player) {
  }

  public static void seekPlayer(ProcessStep player, long seekTime) {
  }
}
