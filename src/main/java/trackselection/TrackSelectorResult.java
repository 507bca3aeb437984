/*
 * Holds one selection result: for each renderer a configuration, where null means the renderer is
 * disabled, along with a track selection and an info object. isEquivalentTo compares two results
 * position by position.
 */
package trackselection;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.Objects;

import renderer.RendererConfiguration;

public final class TrackSelectorResult {

  public final int rendererCount;
  public final RendererConfiguration[] renderers;
  public final TrackSelection[] trackSelections;
  public final Object info;

  public TrackSelectorResult(RendererConfiguration[] renderers, TrackSelection[] trackSelections, Object info) {
    this.renderers = renderers;
    // Only the selections array is cloned; renderers is kept as passed.
    this.trackSelections = trackSelections.clone();
    this.info = info;
    this.rendererCount = renderers.length;
  }

  public boolean isEquivalentTo(TrackSelectorResult other) {
    // A difference in length ends the check before any position is read.
    if (other == null || other.trackSelections.length != trackSelections.length) {
      return false;
    }
    for (int i = 0; i < trackSelections.length; i++) {
      if (!isEquivalentAt(other, i)) {
        return false;
      }
    }
    return true;
  }

  public boolean isEquivalentAt(TrackSelectorResult other, int i) {
    if (other == null) {
      return false;
    }
    // Objects.equals treats two nulls as equal, so two disabled renderers with null selections
    // match.
    return Objects.equals(renderers[i], other.renderers[i])
        && Objects.equals(trackSelections[i], other.trackSelections[i]);
  }

  public boolean isRendererEnabled(int index) {
    return renderers[index] != null;
  }
}
