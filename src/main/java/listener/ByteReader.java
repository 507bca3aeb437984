/*
 * Declares a positioned reader that copies chunks into buffers.
 */
package listener;

public interface ByteReader {
    int getPosition();

    void readChunk(byte[] buffer, int offset);
}
