package app.render3;

/**
 * Static helpers for renderers; bindRenderer has no effect.
 */
public final class RenderUtils {

	public static void bindRenderer(Renderer renderer) {
        // Intentionally does nothing.
    }
}
