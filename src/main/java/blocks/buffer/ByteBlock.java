/*
 * Wraps a byte array that the constructor allocates zero-filled. size and getBytes treat a null
 * array as empty.
 */
package blocks.buffer;

/**
 * Chunks of bytes
 */

public class ByteBlock {

    public byte[] data;

    public ByteBlock(int size) {
        this.data = new byte[size];
    }

    public int size() {
        return this.data == null ? 0 : this.data.length;
    }

    public byte[] getBytes() {
        return this.data == null ? new byte[] {} : this.data;
    }
}
