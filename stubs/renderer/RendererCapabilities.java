// Stand-in for ExoPlayer's RendererCapabilities, under the name the code imports (ExoPlayer is on Google's Maven only).
package renderer;

public interface RendererCapabilities {
}
