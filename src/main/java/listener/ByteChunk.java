/*
 * Declares a chunk of bytes that can copy itself into a buffer.
 */
package listener;

public interface ByteChunk {
    int getLength();

    void readInto(byte[] buffer, int offset);
}
