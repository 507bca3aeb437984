/*
 * Base for track selectors. init stores an invalidation listener and a bandwidth meter. Subclasses
 * implement onInfoChanged and selectTracks, which returns a TrackSelectorResult for the given
 * renderer capabilities, track groups, media period and timeline.
 */
package trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.source.MediaSource;

import renderer.RendererCapabilities;
import renderer.Timeline;

import upstream.BandwidthMeter;

import com.google.common.base.Preconditions;

public abstract class TrackSelector {

  public interface InvalidationListener {}

  public InvalidationListener listener;
  public BandwidthMeter bandwidthMeter;

  /**
   * Must run before getBandwidthMeter; until it has run, or if it was given null, that getter
   * throws NullPointerException.
   */
  public final void init(
      InvalidationListener listener, BandwidthMeter bandwidthMeter) {
    this.listener = listener;
    this.bandwidthMeter = bandwidthMeter;
  }

  public final BandwidthMeter getBandwidthMeter() {
    // The stored meter passes through Preconditions.checkNotNull before being returned.
    return Preconditions.checkNotNull(bandwidthMeter);
  }

  public abstract void onInfoChanged(Object info);

  public abstract TrackSelectorResult selectTracks(
      RendererCapabilities[] renderers,
      TrackGroupArray trackGroups,
      MediaSource.MediaPeriodId mediaPeriodId,
      Timeline timeline)
      throws ExoPlaybackException;
}
