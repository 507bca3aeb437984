package app.render4;

import glcore.GlThreadState;

/**
 * Entry point of the filters for their shader programs.
 */
public final class ShaderProgram {

    private ShaderProgram() {
    }

    /**
     * Compiles and links the program of the two shaders on the current GL thread; null when it
     * does not build.
     */
    public static GlThreadState obtain(String vertexSource, String fragmentSource) {
        return GlThreadState.create(vertexSource, fragmentSource);
    }
}
