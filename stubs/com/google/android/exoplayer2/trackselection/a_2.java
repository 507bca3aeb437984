// Stand-in for ExoPlayer's AdaptiveTrackSelection (minified trackselection.a), which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.trackselection;

public final class a_2 {
    /** AdaptiveTrackSelection.Factory. */
    public static final class b_2 {
        public b_2() {
        }
    }
}
