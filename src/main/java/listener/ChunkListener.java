/*
 * Declares a callback that receives a buffer and an offset.
 */
package listener;

public interface ChunkListener {
    void onChunk(byte[] buffer, int offset);
}
