// Stand-in for ExoPlayer's TrackSelection, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
}
