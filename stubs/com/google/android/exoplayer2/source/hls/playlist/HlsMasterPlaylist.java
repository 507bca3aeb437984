// Stand-in for ExoPlayer's HlsMasterPlaylist, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.source.hls.playlist;

public final class HlsMasterPlaylist {
}
