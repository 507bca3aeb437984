/*
 * Holds a block's position and content, backed by a ByteBlock when one is set and otherwise by a
 * raw array. The block takes precedence in size and getBytes.
 */
package blocks.buffer;

/**
 * Holds either a ByteBlock or a raw byte array, together with its offset and version.
 */

public class BlockEntry {

    /**
     * Starts at 0, since neither constructor sets it.
     */
    public int version;

    public ByteBlock block;

    public long offset;

    public byte data[];

    public BlockEntry(long offset, ByteBlock block) {
        this.offset = offset;
        this.block = block;
    }

    public long size() {
        return this.block != null ? this.block.size() : this.data == null ? 0 : this.data.length;
    }

    public byte[] getBytes() {
        // Returns the backing array itself, so writes through it change the entry. When both
        // sources are null, it returns a fresh empty array.
        return this.block != null ? this.block.getBytes() : this.data != null ? this.data : new byte[] {};
    }

    public BlockEntry(long offset, byte[] data) {
        this.offset = offset;
        this.data = data;
    }

    public long getOffset() {
        return offset;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
