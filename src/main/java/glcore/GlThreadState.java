package glcore;

import android.opengl.GLES20;

/**
 * One linked shader program of the current GL context: bind() makes it current, unbind() clears
 * the current program, release() deletes it.
 */
public final class GlThreadState {
    private int programHandle;

    private GlThreadState(int programHandle) {
        this.programHandle = programHandle;
    }

    /** The program built from the two sources, or null when it does not compile or link. */
    public static GlThreadState create(String vertexSource, String fragmentSource) {
        int program = GlUtil.createProgram(vertexSource, fragmentSource);
        return program == 0 ? null : new GlThreadState(program);
    }

    /** Leaves the GL thread with no current program, as a GL thread's work ends. */
    public static void reset() {
        GLES20.glUseProgram(0);
    }

    public int getProgramHandle() {
        return programHandle;
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programHandle, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programHandle, name);
    }

    public void bind() {
        GLES20.glUseProgram(programHandle);
    }

    public void unbind() {
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }
}
