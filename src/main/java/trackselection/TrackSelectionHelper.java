package trackselection;

import com.google.android.exoplayer2.trackselection.b_2;

import java.util.List;

import source.chunk.Chunk;

/**
 * Every hook here is inert, so selections never request an update and ignore playback state
 * changes.
 */
public final class TrackSelectionHelper {

  public static boolean canUpdateSelection(
      b_2 trackSelection, long playbackPositionUs, Chunk queue, List list) {
    return false;
  }

  public static void notifyPlayWhenReadyChanged(b_2 trackSelection, boolean playWhenReady) {}

  public static void notifyPlaybackStarted(b_2 trackSelection) {}

  public static void notifyPlaybackStopped(b_2 trackSelection) {}
}
