package extractor.input;

/**
 * Cursor over a byte array. Reads advance position without checking it against limit, so reading
 * past the array end throws ArrayIndexOutOfBoundsException.
 */
public final class ParsableByteArray {

    public byte[] data;

    public int position;
    public int limit;

    public ParsableByteArray(int limit) {
        data = new byte[limit];
        this.limit = limit;
    }

    /** Replaces the backing array and limit, and resets the position to zero. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    /** Resets to the given limit, allocating a new array only if the current one is too small. */
    public void ensureCapacity(int length) {
        // A larger array is allocated empty and nothing is copied; for example, capacity 8 and
        // length 16 give a new zero-filled array.
        reset(capacity() < length ? new byte[length] : data, length);
    }

    /**
     * @return The capacity of the array, which may be larger than the limit.
     */
    public int capacity() {
        return data.length;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public byte[] getData() {
        return data;
    }

    /** Reads the next four bytes as a big endian signed value. */
    public int readInt() {
        // Masking each byte with 0xFF stops sign extension; for example, bytes FF FF FF FE give
        // -2.
        return (data[position++] & 0xFF) << 24
                | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }

    /** Reads the next four bytes as a little endian signed value. */
    public int readLittleEndianInt() {
        return (data[position++] & 0xFF)
                | ((data[position++] & 0xFF) << 8)
                | ((data[position++] & 0xFF) << 16)
                | ((data[position++] & 0xFF) << 24);
    }

    /** Reads the next eight bytes as a big endian signed value. */
    public long readLong() {
        return (data[position++] & 0xFFL) << 56
                | (data[position++] & 0xFFL) << 48
                | (data[position++] & 0xFFL) << 40
                | (data[position++] & 0xFFL) << 32
                | (data[position++] & 0xFFL) << 24
                | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8
                | (data[position++] & 0xFFL);
    }

    /** Reads the next four bytes as a big endian unsigned value. */
    public long readUnsignedInt() {
        // Masking with 0xFFL keeps the result non-negative; for example, FF FF FF FF gives
        // 4294967295 rather than -1.
        return (data[position++] & 0xFFL) << 24
                | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8
                | (data[position++] & 0xFFL);
    }

    /** Reads the next three bytes as a big endian unsigned value. */
    public int readUnsignedInt24() {
        return (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }

    /** Reads the next two bytes as a big endian unsigned value. */
    public int readUnsignedShort() {
        // For example, bytes 01 02 give 258.
        return (data[position++] & 0xFF) << 8
                | (data[position++] & 0xFF);
    }
}
