// Stand-in for ExoPlayer's Cue, under the name the code imports (ExoPlayer is on Google's Maven only).
package rg;

public final class Cue {
}
