/*
 * Selection over exactly one track of a group. Its trackType is passed up as the base class's
 * reason argument. b() is fixed at 0, so the single entry is always the current one. f() ignores
 * every playback update. q() and h() return the reason and data given at construction, which
 * default to 0 and null.
 */
package trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.List;

import source.chunk.MediaChunk;
import source.chunk.MediaChunkIterator;

public final class FixedTrackSelection extends BaseTrackSelection {

  public final int selectionReason;
  public final Object selectionData;

  public FixedTrackSelection(TrackGroup trackGroup, int trackIndex, int trackType) {
    this(trackGroup, trackIndex, trackType, 0, null);
  }

  public FixedTrackSelection(
      TrackGroup trackGroup,
      int trackIndex,
      int trackType,
      int selectionReason,
      Object selectionData) {
    super(trackGroup, new int[] {trackIndex}, trackType);
    this.selectionReason = selectionReason;
    this.selectionData = selectionData;
  }

  @Override
  public void f(
      long playbackPositionUs,
      long bufferedDurationUs,
      long availableDurationUs,
      List<? extends MediaChunk> queue,
      MediaChunkIterator[] mediaChunkIterators) {}

  @Override
  public int b() {
    return 0;
  }

  @Override
  public int q() {
    return selectionReason;
  }

  @Override
  public Object h() {
    return selectionData;
  }
}
