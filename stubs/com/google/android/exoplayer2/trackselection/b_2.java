// Stand-in for ExoPlayer's TrackSelection (minified trackselection.b), which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.trackselection;

public interface b_2 {
}
