// Stand-in for ExoPlayer's TrackGroupArray, which no registry serves.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
