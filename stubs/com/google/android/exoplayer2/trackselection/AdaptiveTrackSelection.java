// Stand-in for ExoPlayer's AdaptiveTrackSelection, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    public static final class Factory {
        public Factory() {
        }
    }
}
