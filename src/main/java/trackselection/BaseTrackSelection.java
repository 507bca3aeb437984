/*
 * Base track selection over a TrackGroup. The constructor looks up a Format for each given track,
 * sorts the formats by their h field with the largest first, and rebuilds the track array from the
 * sorted formats. A deadline for each position, checked against SystemClock.elapsedRealtime(),
 * lets c() exclude a track for a time. The subclass supplies the current position through b().
 * Playback notifications and the update check go to TrackSelectionHelper.
 */
package trackselection;

import android.os.SystemClock;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import util.CacheCleaner;
import util.UserAgentHelper2;

import java.util.Arrays;
import java.util.List;

import source.chunk.Chunk;
import source.chunk.MediaChunk;

public abstract class BaseTrackSelection implements TrackSelection {

  public final TrackGroup trackGroup;
  public final int length;
  public final Format[] formats;

  public final int[] tracks;
  public final int reason;
  public final long[] excludeUntilTimes;

  /**
   * Zero means not yet computed, so a hash that really is zero is recomputed on each call.
   */
  public int hashCodeCache;

  public BaseTrackSelection(TrackGroup trackGroup, int... tracks) {
    this(trackGroup, tracks, 0);
  }

  public BaseTrackSelection(TrackGroup trackGroup, int[] tracks, int reason) {
    CacheCleaner.f(tracks.length > 0);
    this.reason = reason;
    this.trackGroup = CacheCleaner.e(trackGroup);
    length = tracks.length;

    // Set the formats, sorted in descending order.
    formats = new Format[length];
    for (int i = 0; i < tracks.length; i++) {
      formats[i] = trackGroup.a(tracks[i]);
    }
    // Example: formats with h values of 100 and 300 compare as 300 - 100 = 200 > 0, so the one
    // with 300 comes first.
    Arrays.sort(formats, (a, b) -> compareByBitrateDesc(a, b));
    this.tracks = new int[length];
    for (int i = 0; i < length; i++) {
      // Filled after the sort from formats, so tracks follows the sorted order, not the order the
      // caller passed.
      this.tracks[i] = trackGroup.b(formats[i]);
    }
    // All zeros at first; isBlacklisted needs a deadline above now, so no position starts out
    // excluded.
    excludeUntilTimes = new long[length];
  }

  public static int compareByBitrateDesc(Format a, Format b) {
    return b.h - a.h;
  }

  @Override
  public final TrackGroup getTrackGroup() {
    return trackGroup;
  }

  @Override
  public final int length() {
    return tracks.length;
  }

  @Override
  public final Format getFormat(int index) {
    return formats[index];
  }

  @Override
  public final int getTrackIndex(int index) {
    return tracks[index];
  }

  @Override
  public final int indexOfTrack(int index) {
    for (int i = 0; i < length; i++) {
      if (tracks[i] == index) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int indexOfFormat(Format format) {
    for (int i = 0; i < length; i++) {
      // Compares by reference, so an equal but distinct Format instance is not found.
      if (formats[i] == format) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int o() {
    return tracks[b()];
  }

  @Override
  public final Format p() {
    return formats[b()];
  }

  @Override
  public void i() {
    TrackSelectionHelper.notifyPlaybackStarted(this);
  }

  @Override
  public void r() {
    TrackSelectionHelper.notifyPlaybackStopped(this);
  }

  @Override
  public boolean a(long playbackPositionUs, Chunk queue, List list) {
    return TrackSelectionHelper.canUpdateSelection(this, playbackPositionUs, queue, list);
  }

  @Override
  public void l(boolean playWhenReady) {
    TrackSelectionHelper.notifyPlayWhenReadyChanged(this, playWhenReady);
  }

  @Override
  public void enable() {
    // Do nothing.
  }

  @Override
  public void disable() {
    // Do nothing.
  }

  @Override
  public boolean c(int index, long exclusionDurationMs) {
    long nowMs = SystemClock.elapsedRealtime();
    // Only excludes the track if it is already excluded or another track is still available.
    boolean canExclude = isBlacklisted(index, nowMs);
    // Example with two positions, neither excluded, and index 0: i = 0 is skipped because it is
    // the index itself, i = 1 is free, so canExclude becomes true. With a single position that is
    // not yet excluded, canExclude stays false and nothing changes.
    for (int i = 0; i < length && !canExclude; i++) {
      canExclude = i != index && !isBlacklisted(i, nowMs);
    }
    if (!canExclude) {
      return false;
    }
    // Math.max keeps a later existing deadline from being shortened by a shorter exclusion.
    excludeUntilTimes[index] =
        Math.max(excludeUntilTimes[index], UserAgentHelper2.b(nowMs, exclusionDurationMs, Long.MAX_VALUE));
    return true;
  }

  @Override
  public void g(float speed) {
    // Do nothing.
  }

  @Override
  public int m(long playbackPositionUs, List<? extends MediaChunk> queue) {
    return queue.size();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BaseTrackSelection other = (BaseTrackSelection) o;
    // The group is compared by identity and tracks by content, which matches the use of
    // identityHashCode in hashCode.
    return trackGroup == other.trackGroup && Arrays.equals(tracks, other.tracks);
  }

  @Override
  public int hashCode() {
    if (hashCodeCache == 0) {
      hashCodeCache = 31 * System.identityHashCode(trackGroup) + Arrays.hashCode(tracks);
    }
    return hashCodeCache;
  }

  public boolean isBlacklisted(int index, long nowMs) {
    return excludeUntilTimes[index] > nowMs;
  }
}
