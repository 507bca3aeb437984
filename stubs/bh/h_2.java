// Stand-in for ExoPlayer's TrackSelectionArray (minified bh.h), which no registry serves.
package bh;

public final class h_2 {
}
