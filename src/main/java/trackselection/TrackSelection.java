/*
 * Read-only view of a selection: its group, its entry count, and lookups between entry position,
 * track index and format.
 */
package trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {

  TrackGroup getTrackGroup();

  int length();

  Format getFormat(int index);

  int getTrackIndex(int index);

  int indexOfTrack(int trackIndex);

  int indexOfFormat(Format format);
}
