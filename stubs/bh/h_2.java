// Stand-in for ExoPlayer's TrackSelectionArray (minified bh.h), which is on Google's Maven only (not reachable here).
package bh;

public final class h_2 {
}
