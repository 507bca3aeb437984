package glcore;

/**
 * The texture units in use on the GL thread while a draw's params are bound: a texture param
 * takes unit count and increments it on bind, and decrements it on unbind.
 */
public final class GlTextureUnit {
    public static int count = 0;

    private GlTextureUnit() {
    }
}
