// Stand-in for ExoPlayer's TrackGroup, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.source;

public final class TrackGroup {
}
