// Stand-in for ExoPlayer's PlaybackParameters (minified if.b1), which no registry serves.
package if_;

public final class b1_2 {
}
