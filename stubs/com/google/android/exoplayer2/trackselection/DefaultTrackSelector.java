// Stand-in for ExoPlayer's DefaultTrackSelector, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
