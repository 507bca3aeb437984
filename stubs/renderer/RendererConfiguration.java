// Stand-in for ExoPlayer's RendererConfiguration, under the name the code imports (ExoPlayer is on Google's Maven only).
package renderer;

public final class RendererConfiguration {
}
