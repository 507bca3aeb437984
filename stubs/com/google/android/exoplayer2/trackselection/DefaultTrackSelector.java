// Stand-in for ExoPlayer's DefaultTrackSelector, which no registry serves.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public DefaultTrackSelector(a_2.b_2 trackSelectionFactory) {
    }
}
