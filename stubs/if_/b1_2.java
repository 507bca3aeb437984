// Stand-in for ExoPlayer's PlaybackParameters (minified if.b1), which is on Google's Maven only (not reachable here).
package if_;

public final class b1_2 {
}
