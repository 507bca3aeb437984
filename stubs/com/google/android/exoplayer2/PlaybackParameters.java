// Stand-in for ExoPlayer's PlaybackParameters, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
