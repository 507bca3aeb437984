/*
 * Static hooks that BaseTrackSelection calls on playback events. canUpdateSelection always returns
 * false, and the three notify methods have empty bodies.
 */
package trackselection;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.List;

import source.chunk.Chunk;

public final class TrackSelectionHelper {

  public static boolean canUpdateSelection(
      TrackSelection trackSelection, long playbackPositionUs, Chunk queue, List list) {
    return false;
  }

  public static void notifyPlayWhenReadyChanged(TrackSelection trackSelection, boolean playWhenReady) {}

  public static void notifyPlaybackStarted(TrackSelection trackSelection) {}

  public static void notifyPlaybackStopped(TrackSelection trackSelection) {}
}
