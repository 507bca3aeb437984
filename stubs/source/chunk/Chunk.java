// Stand-in for ExoPlayer's Chunk, under the name the code imports (ExoPlayer is on Google's Maven only).
package source.chunk;

public abstract class Chunk {
}
