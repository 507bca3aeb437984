// Stand-in for ExoPlayer's Timeline, under the name the code imports (ExoPlayer is on Google's Maven only).
package renderer;

public abstract class Timeline {
}
