package trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import mediasource.MediaSource;

import renderer.RendererCapabilities;
import renderer.Timeline;

import upstream.BandwidthMeter;

import util.CacheCleaner;

public abstract class TrackSelector {

  public interface InvalidationListener {}

  public InvalidationListener listener;
  public BandwidthMeter bandwidthMeter;

  /**
   * Must run before getBandwidthMeter; until then both fields are null.
   */
  public final void init(
      InvalidationListener listener, BandwidthMeter bandwidthMeter) {
    this.listener = listener;
    this.bandwidthMeter = bandwidthMeter;
  }

  public final BandwidthMeter getBandwidthMeter() {
    // The stored meter passes through CacheCleaner.e before being returned.
    return CacheCleaner.e(bandwidthMeter);
  }

  public abstract void onInfoChanged(Object info);

  public abstract TrackSelectorResult selectTracks(
      RendererCapabilities[] renderers,
      TrackGroupArray trackGroups,
      MediaSource.MediaPeriodId mediaPeriodId,
      Timeline timeline)
      throws ExoPlaybackException;
}
