// Stand-in for ExoPlayer's StreamKey, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2.offline;

public final class StreamKey {
}
